/*
 * Shows an about screen with the installed version name and rows for rating, sharing and terms of
 * service, plus an anchored adaptive banner ad. onCreate sizes the ad container to the banner
 * height and posts AboutBannerAdTask. setupBannerAd, reached through the static loadBannerAd,
 * later builds the AdView from the adViewContainer and adSize fields set here, so it must run
 * after onCreate has assigned them. Each clickable view gets its own listener object, and each
 * listener is handed this activity.
 */
package com.example.meditationrelaxation.Activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.storage.Logger;
import app.ui.listeners.AboutBannerAdTask;
import app.ui.listeners.AboutAdListener;
import app.ui.listeners.AboutCloseClickListener;
import app.ui.listeners.AboutVersionClickListener;
import app.ui.listeners.AboutTermsClickListener;
import app.ui.listeners.RateAppClickListener;
import app.ui.listeners.ShareAppClickListener;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppGlobals;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.andrelex.R;

public class AboutActivity extends AppCompatActivity {
    public ImageView backImg;
    public LinearLayout rateApp,shareapp,termofService;

    public 		FrameLayout adViewContainer;

    public AdView adView;
    public AdSize adSize;
    public TextView txtversion;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);

        try
        {
            this.adViewContainer = findViewById(R.id.ad_view_container);
            final DisplayMetrics outMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            final float density = outMetrics.density;
            // Before the first layout pass the container reports a width of 0, so the full screen
            // width in pixels is used instead.
            final float adWidthPixels = (this.adViewContainer.getWidth() == 0) ? outMetrics.widthPixels : this.adViewContainer.getWidth();
            // The adaptive size is requested in dp. For example, a 1080-pixel-wide screen at
            // density 2.75 gives (int)(1080 / 2.75) = 392 dp.
            this.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)(adWidthPixels / density));
            // The cast assumes the container sits in a LinearLayout. Any other parent throws a
            // ClassCastException, the catch prints it, and no banner task is posted.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.adViewContainer.getLayoutParams();
            // Reserves the banner's height in pixels in the container before any ad has loaded.
            layoutParams.height = this.adSize.getHeightInPixels(this);
            this.adViewContainer.setLayoutParams(layoutParams);
            // Posting defers the task until after onCreate has returned and the message queue
            // runs it.
            this.adViewContainer.post(new AboutBannerAdTask(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.backImg = this.findViewById(R.id.aboutback);
       this.txtversion = this.findViewById(R.id.txtversion);

       this.rateApp = this.findViewById(R.id.llRateapp);
       this.shareapp = this.findViewById(R.id.llShareApp);
       this.termofService = this.findViewById(R.id.llFTermofservice);
        final PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 request only the basic package details, which include versionName.
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            final String versionName = packageInfo.versionName;
            // A versionName of "1.2" is shown as "Version 1.2".
            this.txtversion.setText("Version " + versionName);
            // Listeners are attached only after the version text is set. This point is reached
            // only if the package lookup above returned info.
            this.backImg.setOnClickListener(new AboutCloseClickListener(this));
            this.txtversion.setOnClickListener(new AboutVersionClickListener(this));
            this.rateApp.setOnClickListener(new RateAppClickListener(this));
            this.shareapp.setOnClickListener(new ShareAppClickListener(this));
            this.termofService.setOnClickListener(new AboutTermsClickListener(this));
    }

    /**
     * Creates a new AdView on each call, puts it in the container and requests an ad. Any
     * exception along the way is printed and the screen stays without a banner.
     */
    public final void setupBannerAd() {
        try {
            (this.adView = new AdView(this)).setAdListener(new AboutAdListener(this));
            this.adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
            // Clearing first means repeated calls leave a single AdView in the container rather
            // than stacking them.
            this.adViewContainer.removeAllViews();
            this.adViewContainer.addView(this.adView);
            // adSize comes from onCreate. The banner task is posted only after adSize has been
            // assigned there.
            this.adView.setAdSize(this.adSize);
            AdRequest.Builder requestBuilder;
            // In test mode the configured test device is registered on the request
            if (Logger.debugEnabled) {
                requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice(this.getString(R.string.test_device_ashush));
            } else {
                requestBuilder = new AdRequest.Builder();
            }
            // Both branches start from a plain builder. Only debug mode differs, and the request
            // is otherwise the same.
            AdRequest adRequest = requestBuilder.build();
            this.adView.loadAd(adRequest);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Forwards to setupBannerAd on the given activity, so code holding only the activity reference
     * can start the banner load. A null activity throws NullPointerException.
     */
    public static void loadBannerAd(final AboutActivity activity) {
        activity.setupBannerAd();
    }
    @Override
    public void attachBaseContext(final Context context) {
        // attachBaseContext runs before onCreate, so every resource and string read later in this
        // activity comes from the context returned by AppGlobals.configureBaseContext.
        super.attachBaseContext(AppGlobals.configureBaseContext(context));
    }

}
