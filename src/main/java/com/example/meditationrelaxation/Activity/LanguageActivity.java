/*
 * Shows a language picker made of eleven check boxes. It ticks the box whose name matches the
 * value stored under pref_key_selected_langugae, using English when nothing is stored, and
 * attaches a separate click listener to every box. Like the other screens, it reserves space for
 * an anchored adaptive banner and posts LanguageBannerAdTask. setupBannerAd, reached through
 * loadBannerAd, then builds the ad from the container and size set in onCreate. Pressing back and
 * tapping the toolbar home item both open SettingsScreen and finish this activity.
 * returnToSettings does the same after raising the static languageChanged flag.
 */
package com.example.meditationrelaxation.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.reminder.PrefsStore;
import app.storage.Logger;
import app.ui.listeners.ArabicLanguageListener;
import app.ui.listeners.ChineseLanguageListener;
import app.ui.listeners.DutchLanguageListener;
import app.ui.listeners.EnglishLanguageListener;
import app.ui.listeners.FrenchLanguageListener;
import app.ui.listeners.GermanLanguageListener;
import app.ui.listeners.ItalianLanguageListener;
import app.ui.listeners.JapaneseLanguageListener;
import app.ui.listeners.LanguageBannerAdTask;
import app.ui.listeners.LanguageAdListener;
import app.ui.listeners.OpenSettingsClickListener;
import app.ui.listeners.PortugueseLanguageListener;
import app.ui.listeners.RussianLanguageListener;
import app.ui.listeners.SpanishLanguageListener;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppGlobals;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.andrelex.R;

public class LanguageActivity extends AppCompatActivity
{

	public TextView titleText;
	public Toolbar toolbar;
	/**
	 * Static, so it keeps its value across instances of this activity. In this class it is set
	 * only in returnToSettings and never reset.
	 */
	public static boolean languageChanged;
	public ImageView backButton;
	public CheckBox arabicCheckBox;
	public CheckBox chineseCheckBox;
	public CheckBox dutchCheckBox;
	public CheckBox englishCheckBox;
	public CheckBox frenchCheckBox;
	public CheckBox germanCheckBox;
	public CheckBox italianCheckBox;
	public CheckBox japaneseCheckBox;
	public CheckBox portugueseCheckBox;
	public CheckBox russianCheckBox;
	/**
	 * Language name read from preferences in onCreate, such as "English". It is compared there
	 * without regard to case.
	 */
	public String selectedLanguage;
	public CheckBox spanishCheckBox;
	/**
	 * Shared store obtained through PrefsStore.getInstance. Its preferences field is read directly
	 * for the saved language.
	 */
	public PrefsStore preferences;

	public AdSize		adSize;
	public FrameLayout adViewContainer;
	public AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Applied before setContentView, so the window's decor view already carries the flag when
		// the layout is inflated.
		this.hideSystemUi();
		setContentView(R.layout.activity_langugage);
		try
		{
			this.adViewContainer = findViewById(R.id.ad_view_container);
			final DisplayMetrics outMetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			final float density = outMetrics.density;
			// Before layout the container width is 0, so the screen width is used. For example,
			// 1440 pixels at density 3.5 gives (int)(1440 / 3.5) = 411 dp for the banner.
			final float adWidthPixels = (this.adViewContainer.getWidth() == 0) ? outMetrics.widthPixels : this.adViewContainer.getWidth();
			this.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)(adWidthPixels / density));
			// The cast needs a LinearLayout parent. With any other parent the catch logs the error
			// and the banner task is never posted.
			final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.adViewContainer.getLayoutParams();
			// Fixes the container to the banner's pixel height before the ad exists. The task
			// posted next runs only after onCreate returns.
			layoutParams.height = this.adSize.getHeightInPixels(this);
			this.adViewContainer.setLayoutParams(layoutParams);
			this.adViewContainer.post(new LanguageBannerAdTask(this));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// Must run before the preference reads below, which go through this object.
		this.preferences = PrefsStore.getInstance(this);
		this.toolbar = this.findViewById(R.id.toolbar);
		this.titleText = this.findViewById(R.id.tvTitleTextAppName);
		// The title is a fixed literal rather than a string resource, so it reads "Language"
		// whatever locale the context uses.
		this.titleText.setText("Language");
		this.setSupportActionBar(this.toolbar);
		final RelativeLayout englishLayout = this.findViewById(R.id.language_english_layout);
		final RelativeLayout spanishLayout = this.findViewById(R.id.language_spanish_layout);

		final RelativeLayout chineseLayout = this.findViewById(R.id.language_chinese_layout);

		final RelativeLayout dutchLayout = this.findViewById(R.id.language_dutch_layout);

		final RelativeLayout frenchLayout = this.findViewById(R.id.language_french_layout);

		final RelativeLayout arabicLayout = this.findViewById(R.id.language_arebic_layout);

		final RelativeLayout germanLayout = this.findViewById(R.id.language_german_layout);

		final RelativeLayout russianLayout = this.findViewById(R.id.language_russian_layout);

		final RelativeLayout italianLayout = this.findViewById(R.id.language_italian_layout);

		final RelativeLayout portugueseLayout = this.findViewById(R.id.language_Portuguese_layout);

		final RelativeLayout japaneseLayout = this.findViewById(R.id.language_Japanese_layout);

		// All eleven boxes must exist in the layout. A missing id would make the setChecked calls
		// below throw NullPointerException.
		this.englishCheckBox = this.findViewById(R.id.language_english_checkbox);
		this.spanishCheckBox = this.findViewById(R.id.language_spanish_checkbox);
		this.germanCheckBox = this.findViewById(R.id.language_german_checkbox);
		this.frenchCheckBox = this.findViewById(R.id.language_french_checkbox);
		this.russianCheckBox = this.findViewById(R.id.language_russian_checkbox);
		this.italianCheckBox = this.findViewById(R.id.language_italian_checkbox);
		this.portugueseCheckBox = this.findViewById(R.id.language_Portuguese_checkbox);
		this.japaneseCheckBox = this.findViewById(R.id.language_Japanese_checkbox);
		this.arabicCheckBox = this.findViewById(R.id.language_arebic_checkbox);
		this.dutchCheckBox = this.findViewById(R.id.language_dutch_checkbox);
		this.chineseCheckBox = this.findViewById(R.id.language_chinese_checkbox);
		// Ticks English up front. The matching branch below either keeps it or clears it. A stored
		// name that matches no branch leaves English ticked and every other box in its layout
		// state.
		this.englishCheckBox.setChecked(true);
		// The key string, spelling included, must match the key used when the choice is saved.
		// "English" is the fallback when nothing is stored.
		this.selectedLanguage = this.preferences.preferences.getString("pref_key_selected_langugae", "English");
		this.preferences.preferences.getString("pref_key_langugage_code", "en");

		// Each branch ticks one box and clears the other ten. Matching ignores case, so a stored
		// "spanish" selects the Spanish box.
		if (this.selectedLanguage.equalsIgnoreCase("English")) {
			this.englishCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);
		}
		else if (this.selectedLanguage.equalsIgnoreCase("Spanish")) {
			this.spanishCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);

		}
		else if (this.selectedLanguage.equalsIgnoreCase("French")) {
			this.frenchCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);

		}
		else if (this.selectedLanguage.equalsIgnoreCase("Arabic")) {
			this.arabicCheckBox.setChecked(true);
			this.frenchCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);

		}
		else if (this.selectedLanguage.equalsIgnoreCase("German")) {
			this.germanCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);

		} else if (this.selectedLanguage.equalsIgnoreCase("Russian")) {
			this.russianCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);

		} else if (this.selectedLanguage.equalsIgnoreCase("Dutch")) {
			this.dutchCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);

		} else if (this.selectedLanguage.equalsIgnoreCase("Italian")) {
			this.italianCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);

		} else if (this.selectedLanguage.equalsIgnoreCase("Portuguese")) {
			this.portugueseCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);
		} else if (this.selectedLanguage.equalsIgnoreCase("Japanese")) {
			this.japaneseCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.chineseCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);
		} else if (this.selectedLanguage.equalsIgnoreCase("Chinese")) {
			this.chineseCheckBox.setChecked(true);
			this.arabicCheckBox.setChecked(false);
			this.englishCheckBox.setChecked(false);
			this.frenchCheckBox.setChecked(false);
			this.spanishCheckBox.setChecked(false);
			this.portugueseCheckBox.setChecked(false);
			this.japaneseCheckBox.setChecked(false);
			this.dutchCheckBox.setChecked(false);
			this.germanCheckBox.setChecked(false);
			this.russianCheckBox.setChecked(false);
			this.italianCheckBox.setChecked(false);

		}
		// These are click listeners, so the setChecked calls above do not fire them. Each one
		// receives this activity.
		this.chineseCheckBox.setOnClickListener(new ChineseLanguageListener(this));
		this.germanCheckBox.setOnClickListener(new GermanLanguageListener(this));
		this.spanishCheckBox.setOnClickListener(new SpanishLanguageListener(this));
		this.dutchCheckBox.setOnClickListener(new DutchLanguageListener(this));
		this.englishCheckBox.setOnClickListener(new EnglishLanguageListener(this));
		this.frenchCheckBox.setOnClickListener(new FrenchLanguageListener(this));
		this.russianCheckBox.setOnClickListener(new RussianLanguageListener(this));
		this.italianCheckBox.setOnClickListener(new ItalianLanguageListener(this));
		this.portugueseCheckBox.setOnClickListener(new PortugueseLanguageListener(this));
		this.japaneseCheckBox.setOnClickListener(new JapaneseLanguageListener(this));
		this.arabicCheckBox.setOnClickListener(new ArabicLanguageListener(this));
		// The back image is looked up last. Its listener receives this activity, as the language
		// listeners do.
		this.backButton = this.findViewById(R.id.back);
		this.backButton.setOnClickListener(new OpenSettingsClickListener(this));
	}

	/**
	 * Creates a new AdView, places it in the container and loads an ad. It depends on
	 * adViewContainer and adSize from onCreate, and any exception is printed and swallowed.
	 */
	public final void setupBannerAd() {
		try {
			(this.adView = new AdView(this)).setAdListener(new LanguageAdListener(this));
			this.adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
			// Clearing the container first keeps a single banner if this method is called again.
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
			// Whichever branch ran, the request is built once here and handed to loadAd.
			AdRequest adRequest = requestBuilder.build();
			this.adView.loadAd(adRequest);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Forwards to setupBannerAd on the given activity. A null activity throws
	 * NullPointerException.
	 */
	public static void loadBannerAd(final LanguageActivity activity) {
		activity.setupBannerAd();
	}
	@Override
	public void attachBaseContext(final Context context) {
		// This runs before onCreate, so the layout and resources loaded there come from the
		// context returned by AppGlobals.configureBaseContext.
		super.attachBaseContext(AppGlobals.configureBaseContext(context));
	}

	/**
	 * Does not return to whatever screen was underneath. It starts SettingsScreen and finishes
	 * this activity, so the language screen leaves the back stack. languageChanged is left as it
	 * was.
	 */
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(this, SettingsScreen.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Only the toolbar home item (android.R.id.home) is handled here, and it is routed through
	 * onBackPressed so both paths behave the same. Other items go to the superclass, whose result
	 * is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		if (id != android.R.id.home)
		{
			return super.onOptionsItemSelected(item);
		}
		onBackPressed();
		return true;
	}

	/**
	 * Sets the decor view's visibility to exactly SYSTEM_UI_FLAG_IMMERSIVE_STICKY, replacing any
	 * flags set on it before.
	 */
	public void hideSystemUi()
	{
		this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * Sets languageChanged to true before opening SettingsScreen and finishing. That flag is the
	 * only difference from onBackPressed.
	 */
	public void returnToSettings()
	{
		languageChanged = true;
		Intent intent = new Intent(this, SettingsScreen.class);
		startActivity(intent);
		finish();
	}
}
