package app.relax.core.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Fades the main pages into each other while the pager moves between them.
 */
public class MainPageTransformer implements ViewPager.PageTransformer {

    public MainPageTransformer(MainActivity activity) {
    }

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
