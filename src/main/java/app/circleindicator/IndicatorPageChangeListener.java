package app.circleindicator;

import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CircleIndicator indicator;

    public IndicatorPageChangeListener(CircleIndicator circleIndicator) {
        this.indicator = circleIndicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Ignored while the pager has no adapter or an empty one, so no selection is made for a page
     * that does not exist.
     */
    @Override
    public void onPageSelected(int position) {
        if(CircleIndicator.getViewPager(this.indicator).getAdapter() != null && CircleIndicator.getViewPager(this.indicator).getAdapter().getCount() > 0) {
            this.indicator.selectPosition(position);
        }
    }
}
