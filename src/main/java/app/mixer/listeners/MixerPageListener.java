package app.mixer.listeners;

import android.os.Build;

import androidx.viewpager.widget.ViewPager;

import app.mixer.fragment.ThemeListFragment;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;

/**
 * Recolours the status bar, timer and playback controls to match the selected page.
 */
public class MixerPageListener implements ViewPager.f_2
{
    private final MixerActivity activity;

    public MixerPageListener(MixerActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void b(int position)
    {
        if (position > 0)
        {
            boolean trackFrag = activity.trackRegistry.tracks.get(position) instanceof ThemeListFragment;
        }
        activity.refreshControls();

        // The offscreen limit only grows; for example, selecting page 4 with limit 1 raises it to
        // 4.
        if (position > activity.viewPager.getOffscreenPageLimit())
        {
            activity.viewPager.setOffscreenPageLimit(position);
        }


        // getColor(int, Theme) needs API 23; older versions use the single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // pageColors needs an entry for every page position.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(activity.pageColors[position], activity.getTheme()));
        }
        else
        {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(activity.pageColors[position]));
        }
        activity.timerText.setTextColor(activity.getResources().getColor(activity.pageColors[position]));
        activity.timerIcon.setColorFilter(b.h.b.a_2.a(activity, activity.pageColors[position]));
        activity.playIcon.setColorFilter(b.h.b.a_2.a(activity, activity.pageColors[position]));
        activity.stopIcon.setColorFilter(b.h.b.a_2.a(activity, activity.pageColors[position]));


    }

    @Override
    public void a(int state)
    {

    }
}
