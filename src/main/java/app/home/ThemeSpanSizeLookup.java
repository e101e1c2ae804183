/*
 * Gives each grid position its span from CategoryFragment's static adapter: 2 spans for view type
 * 4 and 1 for every other type.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

public class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public ThemeSpanSizeLookup(CategoryFragment categoryFragment) {
    }

    // View type 4 spans the full row
    @Override
    public int getSpanSize(int position) {
        return CategoryFragment.adapter.getItemViewType(position) == 4 ? 2 : 1;
    }
}
