/*
 * Stand-in for the LocaleChanger library (not served): a locale that the app does not support.
 */
package c.h.a;

public class g extends Exception {

    public g(String message) {
        super(message);
    }
}
