/*
 * Shows two FAQ lists. The first is built from the questions and answer string arrays, the second
 * from questionsMyapp and answerMyapp, each pairing entry i of a question array with entry i of
 * its answer array as a TitlePair. onCreate also tints the status bar, reserves room for an
 * anchored adaptive banner and posts FaqBannerAdTask. setupBannerAd, reached through the static
 * loadBannerAd, then builds and loads the ad from the container and size stored in onCreate.
 * Closing the screen is handled by FaqCloseClickListener, which receives this activity.
 */
package com.example.meditationrelaxation.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FaqAdapter;
import app.adapter.AppFaqAdapter;
import app.reminder.TitlePair;
import app.storage.Logger;
import app.ui.listeners.FaqBannerAdTask;
import app.ui.listeners.FaqAdListener;
import app.ui.listeners.FaqCloseClickListener;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppGlobals;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.andrelex.R;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends AppCompatActivity {
    public String[] meditationQuestions, meditationAnswers, appQuestions, appAnswers;
    public RecyclerView meditationList,appList;
    public ImageView back;
    public List<TitlePair> meditationItems, appItems;
    public AppFaqAdapter appAdapter;
    public FaqAdapter meditationAdapter;
    public FrameLayout adViewContainer;
    public AdView adView;
    public AdSize adSize;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_faq);
        // The getColor overload that takes a theme exists from API 23 (M). Older versions fall
        // back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.faq_bg, this.getTheme()));
        }
        else {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.faq_bg));
        }

        try
        {
            this.adViewContainer = findViewById(R.id.ad_view_container);
            final DisplayMetrics outMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            final float density = outMetrics.density;
            // The container has not been measured yet, so its width is normally 0 and the screen
            // width is used. For example, 720 pixels at density 2.0 asks for a 360 dp banner.
            final float adWidthPixels = (this.adViewContainer.getWidth() == 0) ? outMetrics.widthPixels : this.adViewContainer.getWidth();
            this.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)(adWidthPixels / density));
            // A non-LinearLayout parent makes this cast throw. The catch then prints the error,
            // and neither the height change nor the banner task happens.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.adViewContainer.getLayoutParams();
            layoutParams.height = this.adSize.getHeightInPixels(this);
            this.adViewContainer.setLayoutParams(layoutParams);
            this.adViewContainer.post(new FaqBannerAdTask(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }





        this.meditationList = this.findViewById(R.id.rvMeditation);
        this.back = this.findViewById(R.id.faqback);
        this.appList = this.findViewById(R.id.rvMeditationMyapp);

        // Each answer array must be at least as long as its question array. A shorter one throws
        // ArrayIndexOutOfBoundsException in the loops below, and any extra answers are ignored.
        this.meditationQuestions = this.getResources().getStringArray(R.array.questions);
        this.meditationAnswers = this.getResources().getStringArray(R.array.answer);
        this.appQuestions = this.getResources().getStringArray(R.array.questionsMyapp);
        this.appAnswers = this.getResources().getStringArray(R.array.answerMyapp);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so such
        // changes skip relayout of the list view itself.
        this.meditationList.setHasFixedSize(true);
        // Vertical lists; false keeps items in forward order, not reversed.
        this.meditationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.appList.setHasFixedSize(true);
        this.appList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Two separate lists, one per RecyclerView. Both adapters keep references to these lists.
        this.meditationItems = new ArrayList<TitlePair>();
        this.appItems = new ArrayList<TitlePair>();
        // The adapter set on the last pass holds every pair and is the one that stays. An empty
        // question array leaves meditationList with no adapter.
        for (int i = 0; i < this.meditationQuestions.length; ++i) {
            // Question i is paired with answer i. For example, questions[0] and answer[0] become
            // the first row.
            final TitlePair item = new TitlePair(this.meditationQuestions[i], this.meditationAnswers[i]);
            this.meditationItems.add(item);
            // The adapter gets the application context rather than the activity, so it does not
            // hold this activity through its context.
            this.meditationAdapter = new FaqAdapter(this.meditationItems, this.getApplicationContext());
            this.meditationList.setAdapter(this.meditationAdapter);
        }
        // Same pattern as the loop above, using AppFaqAdapter. An empty questionsMyapp array
        // leaves appList with no adapter.
        for (int i = 0; i < this.appQuestions.length; ++i) {
            final TitlePair item = new TitlePair(this.appQuestions[i], this.appAnswers[i]);
            this.appItems.add(item);
            this.appAdapter = new AppFaqAdapter(this.appItems, this.getApplicationContext());
            this.appList.setAdapter(this.appAdapter);
        }

        // Attached after both lists are filled. The listener receives this activity.
        this.back.setOnClickListener(new FaqCloseClickListener(this));
    }

    /**
     * Builds a new AdView each time, swaps it into the container and requests an ad. Failures are
     * printed and leave the container without a banner.
     */
    public final void setupBannerAd() {
        try {
            (this.adView = new AdView(this)).setAdListener(new FaqAdListener(this));
            this.adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
            // Removing old children first keeps only one banner in the container when this runs
            // again.
            this.adViewContainer.removeAllViews();
            this.adViewContainer.addView(this.adView);
            this.adView.setAdSize(this.adSize);
            AdRequest.Builder requestBuilder;
            // In test mode the configured test device is registered on the request
            if (Logger.debugEnabled) {
                requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice(this.getString(R.string.test_device_ashush));
            } else {
                requestBuilder = new AdRequest.Builder();
            }
            // The two branches differ only by the test device. The built request is passed
            // straight to loadAd.
            AdRequest adRequest = requestBuilder.build();
            this.adView.loadAd(adRequest);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Forwards to setupBannerAd on the given activity. A null argument throws
     * NullPointerException.
     */
    public static void loadBannerAd(final FAQActivity activity) {
        activity.setupBannerAd();
    }
    @Override
    public void attachBaseContext(final Context context) {
        // The base context is replaced before onCreate runs, so the string arrays loaded there
        // come from the context returned by AppGlobals.configureBaseContext.
        super.attachBaseContext(AppGlobals.configureBaseContext(context));
    }
}
