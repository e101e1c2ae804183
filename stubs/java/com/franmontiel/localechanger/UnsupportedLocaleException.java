/*
 * Stand-in for the LocaleChanger library (not served): a locale that the app does not support.
 */
package com.franmontiel.localechanger;

public class UnsupportedLocaleException extends Exception {

    public UnsupportedLocaleException(String message) {
        super(message);
    }
}
