/*
 * Intro pager shown while the is_first_time preference is true, with a row of page dots and a next
 * button whose behaviour lives in listener classes built with this activity. When the flag is
 * false, it opens MainActivity at once and finishes. Back presses step the pager back one page,
 * and from the first page send the user to the home screen. The pager, dots and page count are
 * public fields that the listeners reach through the activity they receive.
 */
package com.example.meditationrelaxation.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import app.util.AppGlobals;

import app.adapter.SplashPagerAdapter;
import app.ui.listeners.HelpNextClickListener;
import app.ui.listeners.HelpPageChangeListener;
import app.reminder.PrefsStore;

import com.andrelex.R;

public class helpActivity extends AppCompatActivity {

    public boolean pagerEnabled = true;
    public LinearLayout dotsLayout;
    public PrefsStore preferenceHelper;
    public SplashPagerAdapter introAdapter;
    public int pageCount;
    public ImageView[] dots;
    public ViewPager introPager;
    public Button nextButton;

    static {
        Boolean.valueOf(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferenceHelper = PrefsStore.getInstance(helpActivity.this);

        if (preferenceHelper.preferences.getBoolean("is_first_time", true)) {
            setContentView(R.layout.main_help_activity);
            introPager = findViewById(R.id.pager_introduction);
            dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
            nextButton = (Button) findViewById(R.id.ivNext);
            SharedPreferences.Editor editor = preferenceHelper.preferences.edit();
            editor.putBoolean("is_first_time", true);
            editor.commit();
            introAdapter = new SplashPagerAdapter(helpActivity.this);
            introPager.setAdapter(introAdapter);
            introPager.setCurrentItem(0);
            introPager.addOnPageChangeListener(new HelpPageChangeListener(helpActivity.this));
            nextButton.setOnClickListener(new HelpNextClickListener(this));

            introAdapter.getCount();
            // Fixed at 3; onBackPressed likewise handles only pages 0, 1 and 2.
            pageCount = 3;
            dots = new ImageView[pageCount];

            for (int i = 0; i < pageCount; i++) {

                dots[i] = new ImageView(helpActivity.this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(helpActivity.this, R.drawable.selected_item_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Puts a 6 px gap left and right of each dot; the values are raw pixels, not dp.
                params.setMargins(6, 0, 6, 0);

                dotsLayout.addView(dots[i], params);

            }
            // Every dot starts with one drawable, and the first is then switched to the other to
            // mark page 0 as current.
            dots[0].setImageDrawable(ContextCompat.getDrawable(helpActivity.this, R.drawable.non_selected_item_dot));
        } else {
            Intent startIntent = new Intent(helpActivity.this, MainActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startIntent);
            // Returning users skip the intro, and finish removes this screen from the back stack.
            finish();

        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(AppGlobals.configureBaseContext(base));
    }

    @Override
    public void onBackPressed() {
        // Steps back one page at a time: page 2 goes to 1, and page 1 goes to 0.
        if (introPager.getCurrentItem() == 2) {
            introPager.setCurrentItem(1);
        } else if (introPager.getCurrentItem() == 1) {
            introPager.setCurrentItem(0);
        } else if (introPager.getCurrentItem() == 0) {
            // On the first page it launches the home screen instead of finishing, which leaves
            // this activity in its task.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            helpActivity.this.startActivity(startMain);
        }
    }
}
