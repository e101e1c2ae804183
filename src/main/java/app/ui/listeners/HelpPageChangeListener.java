/*
 * Keeps the help screen's next button and pagination dots in step with the selected page: pages 0
 * and 1 show CONTINUE, page 2 shows I AGREE, and every dot is reset before the current page's dot
 * is set.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.helpActivity;

/** Update UI when the user navigates between help pages. */
public class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

    public final helpActivity activity;

    public HelpPageChangeListener(helpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // Not implemented
    }

    @Override
    public void onPageSelected(int position) {
        // Positions above 2 leave the button's visibility and text as they were.
        if (position == 0 || position == 1) {
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.nextButton.setText("CONTINUE");
        } else if (position == 2) {
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.nextButton.setText("I AGREE");
        }

        // Update pagination dots
        for (int i = 0; i < activity.pageCount; i++) {
            // Resets all pageCount dots, so dots must hold at least pageCount entries and position
            // must be a valid index into it.
            activity.dots[i].setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.selected_item_dot));
        }
        // Set after the loop so that it overrides the reset; the current page gets
        // non_selected_item_dot while every other page keeps selected_item_dot.
        activity.dots[position].setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.non_selected_item_dot));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Not implemented
    }
}
