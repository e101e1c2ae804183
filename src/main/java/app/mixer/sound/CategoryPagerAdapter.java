/*
 * Supplies fragment pages to a pager from lists filled by addPage. getCount and getItem read the
 * same pages list directly, so each added page raises the count by one, and the page at a given
 * position is always the one added at that index.
 */
package app.mixer.sound;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> pages = new ArrayList<>();
    public final List<String> pageTitles = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to pages.size() - 1 throws IndexOutOfBoundsException from the list.
        return pages.get(position);
    }

    /**
     * Appends to both lists together, so pageTitles.get(i) names pages.get(i); returns the new
     * index, 0 for the first.
     */
    public int addPage(Fragment fragment, String name) {
        pages.add(fragment);
        pageTitles.add(name);
        return this.pages.size() - 1;
    }
}
