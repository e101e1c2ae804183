/*
 * Plain data holder for one category entry filled by parseCategories.
 */
package app.reminder;

public class CategoryItem {
    public String id;
    public String name;
    public String themesCount;
    public boolean adPlaceholder;
}
