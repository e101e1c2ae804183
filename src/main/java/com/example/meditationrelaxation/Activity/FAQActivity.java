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
import app.adapter.FaqAltAdapter;
import app.reminder.TitlePair;
import app.storage2.Logger;
import app.ui.listeners.FaqActivityRunner;
import app.ui.listeners.FaqAdListener;
import app.ui.listeners.FaqCloseClickListener;

import androidx.appcompat.app.AppCompatActivity;
import b.s.N;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.andrelex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This screen shows two question-and-answer lists from string arrays, plus an ad container.
 */
public class FAQActivity extends AppCompatActivity {
    public String[] q1, ans1, q2, ans2;
    public RecyclerView List1,List2;
    public ImageView back;
    public List<TitlePair> ll, ll2;
    public FaqAltAdapter adapter1;
    public FaqAdapter adapter;
    public FrameLayout adViewContainer;
    public AdView adView;
    public AdSize adSize;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_faq);
        // The getColor overload that takes a theme exists from API 23. Older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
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
            // Until layout the container reports width 0, so the screen width is used instead. For
            // example, 720 px at density 2.0 becomes 360 dp.
            final float adWidthPixels = (this.adViewContainer.getWidth() == 0) ? outMetrics.widthPixels : this.adViewContainer.getWidth();
            this.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize((Context)this, (int)(adWidthPixels / density));
            // The cast only succeeds when the container sits in a LinearLayout. Otherwise the
            // catch below logs the error and no ad is posted.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.adViewContainer.getLayoutParams();
            layoutParams.height = this.adSize.getHeightInPixels(this);
            this.adViewContainer.setLayoutParams((android.view.ViewGroup.LayoutParams)layoutParams);
            this.adViewContainer.post((Runnable)new FaqActivityRunner(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }





        this.List1 = (RecyclerView)this.findViewById(R.id.rvMeditation);
        this.back = (ImageView)this.findViewById(R.id.faqback);
        this.List2 = (RecyclerView)this.findViewById(R.id.rvMeditationMyapp);

        // Questions and answers are paired by index. Each answer array must be at least as long as
        // its question array, or the loops below throw. Extra answers are ignored.
        this.q1 = this.getResources().getStringArray(R.array.questions);
        this.ans1 = this.getResources().getStringArray(R.array.answer);
        this.q2 = this.getResources().getStringArray(R.array.questionsMyapp);
        this.ans2 = this.getResources().getStringArray(R.array.answerMyapp);
        // A fixed size lets the RecyclerView skip a full relayout when its adapter contents
        // change.
        this.List1.setHasFixedSize(true);
        // Orientation 1 gives a vertical list, and false keeps items in forward order.
        this.List1.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager((Context)this, 1, false));
        this.List2.setHasFixedSize(true);
        this.List2.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager((Context)this, 1, false));
        this.ll = new ArrayList<TitlePair>();
        this.ll2 = new ArrayList<TitlePair>();
        // The adapter set on the last pass holds every pair and is the one that stays. An empty
        // question array leaves List1 with no adapter.
        for (int i = 0; i < this.q1.length; ++i) {
            final TitlePair MeditationData = new TitlePair(this.q1[i], this.ans1[i]);
            this.ll.add(MeditationData);
            this.adapter = new FaqAdapter(this.ll, this.getApplicationContext());
            this.List1.setAdapter((RecyclerView.Adapter)this.adapter);
        }
        // This loop follows the same pairing and last-adapter-wins rule for the second list.
        for (int i = 0; i < this.q2.length; ++i) {
            final TitlePair MeditationData = new TitlePair(this.q2[i], this.ans2[i]);
            this.ll2.add(MeditationData);
            this.adapter1 = new FaqAltAdapter(this.ll2, this.getApplicationContext());
            this.List2.setAdapter((RecyclerView.Adapter)this.adapter1);
        }

        this.back.setOnClickListener((View.OnClickListener)new FaqCloseClickListener(this));
    }

    /**
     * Each call creates a fresh ad view and clears the container before adding it. adViewContainer
     * and adSize must already be set by onCreate. Exceptions are only logged.
     */
    public final void setupBannerAd() {
        try {
            (this.adView = new AdView(this)).setAdListener(new FaqAdListener(this));
            this.adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
            this.adViewContainer.removeAllViews();
            this.adViewContainer.addView((View)this.adView);
            this.adView.setAdSize(this.adSize);
            AdRequest.Builder requestBuilder;
            // In test mode the configured test device is registered on the request
            if (Logger.debugEnabled) {
                requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice(this.getString(R.string.test_device_ashush));
            } else {
                requestBuilder = new AdRequest.Builder();
            }
            AdRequest adRequest = requestBuilder.build();
            this.adView.loadAd(adRequest);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * This static wrapper calls setupBannerAd on the given activity.
     */
    public static void loadBannerAd(final FAQActivity activity) {
        activity.setupBannerAd();
    }
    @Override
    public void attachBaseContext(final Context context) {
        // The base context is replaced before onCreate runs, so the string arrays loaded there
        // come from the context returned by N.a.
        super.attachBaseContext(N.a(context));
    }
}
