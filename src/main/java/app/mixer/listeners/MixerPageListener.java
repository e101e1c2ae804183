/*
 * Recolors the mixer screen for the selected pager page and keeps the pages visited so far loaded.
 */
package app.mixer.listeners;

import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;

public class MixerPageListener implements ViewPager.OnPageChangeListener
{
    private final MixerActivity activity;

    public MixerPageListener(MixerActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.updateBackground();

        // Raises the offscreen limit to the selected index and never lowers it: selecting page 4
        // with a limit of 1 sets the limit to 4.
        if (position > activity.viewPager.getOffscreenPageLimit())
        {
            activity.viewPager.setOffscreenPageLimit(position);
        }


        // Colors repeat in a cycle: with 5 colors, page 7 uses color 2.
        position = position % activity.colors.length;
        // API 23 and later resolve the color against the activity theme; older versions use the
        // one-argument lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(activity.colors[position], activity.getTheme()));
        }
        else
        {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(activity.colors[position]));
        }
        // The timer, play and selection icons take the same color as the status bar.
        activity.timerText.setTextColor(activity.getResources().getColor(activity.colors[position]));
        activity.timerIcon.setColorFilter(ContextCompat.getColor(activity, activity.colors[position]));
        activity.playButton.setColorFilter(ContextCompat.getColor(activity, activity.colors[position]));
        activity.selectionIcon.setColorFilter(ContextCompat.getColor(activity, activity.colors[position]));


    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
