/*
 * Pairs a title with a subtitle; the constructor takes the title first, the reverse of the field
 * order.
 */
package app.reminder;

public class TitlePair {
    public String subtitle;
    public String title;

    public TitlePair(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
