package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The argument is unused. The lookup reads the static adapter, which must be set before layout.
 */
public class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public ThemeSpanSizeLookup(HomeFragment3 homeFragment3) {
    }

    // View type 4 spans the full row
    @Override
    public int getSpanSize(int position) {
        return HomeFragment3.adapter.getItemViewType(position) == 4 ? 2 : 1;
    }
}
