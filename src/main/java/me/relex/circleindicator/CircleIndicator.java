package me.relex.circleindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.circleindicator.BaseCircleIndicator;
import app.circleindicator.IndicatorDataSetObserver;
import app.circleindicator.IndicatorPageChangeListener;

/**
 * One dot per page of a ViewPager, the current page's dot selected. The pager's adapter must have
 * getDataSetObserver() registered for the dots to follow a change in the page count.
 */
public class CircleIndicator extends BaseCircleIndicator {
    public ViewPager viewPager;
    public final DataSetObserver dataSetObserver = new IndicatorDataSetObserver(this);
    public final ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageChangeListener(this);

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the pager, rebuilds the dots for its pages and follows its page changes; calling it
     * again with the same pager adds no second listener.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            rebuildIndicators(this);
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    public static ViewPager getViewPager(CircleIndicator indicator) {
        return indicator.viewPager;
    }

    /**
     * Rebuilds the dots: one per page of the pager's adapter (none without one), the current item
     * selected.
     */
    public static void rebuildIndicators(CircleIndicator indicator) {
        PagerAdapter adapter = indicator.viewPager.getAdapter();
        indicator.updateIndicators(adapter == null ? 0 : adapter.getCount(), indicator.viewPager.getCurrentItem());
    }
}
