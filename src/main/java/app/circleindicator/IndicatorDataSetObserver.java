package app.circleindicator;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

import me.relex.circleindicator.CircleIndicator;

public class IndicatorDataSetObserver extends DataSetObserver {
    public final CircleIndicator indicator;

    public IndicatorDataSetObserver(CircleIndicator circleIndicator) {
        super();
        this.indicator = circleIndicator;
    }

    /**
     * Rebuilds only when the page count differs from the child count. A selection below the new
     * count is replaced by the pager's current item; otherwise it resets to -1.
     */
    public void onChanged() {
        super.onChanged();
        int count = 0;
        if(CircleIndicator.getViewPager(this.indicator) == null) {
            return;
        }

        PagerAdapter adapter = CircleIndicator.getViewPager(this.indicator).getAdapter();
        if(adapter != null) {
            count = adapter.getCount();
        }

        if(count == this.indicator.getChildCount()) {
            return;
        }

        this.indicator.currentPosition = this.indicator.currentPosition < count ? CircleIndicator.getViewPager(this.indicator).getCurrentItem() : -1;
        CircleIndicator.rebuildIndicators(this.indicator);
    }

}
