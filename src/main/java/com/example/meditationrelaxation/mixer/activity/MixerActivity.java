/*
 * Loads categories of ambient sound themes and shows each category as a page in a ViewPager. Users
 * select themes across pages, and the screen drives PlayService through intents to pause, stop or
 * clear playback. Data comes either from cached JSON parsed in a background task or from a network
 * request handed to MixerLoadCallback. The shared categories list, the paused flag and
 * timerSeconds link the selection badge, the play icon, the timer popup and the now-playing
 * dialog. onCreate binds views before the call-state listener and the loader start, and onDestroy
 * undoes the receiver and listener registrations.
 */
package com.example.meditationrelaxation.mixer.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.AppGlobals;

import com.andrelex.R;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.api.APIClient;
import com.example.meditationrelaxation.mixer.core.PlayService;
import app.mixer.dialog.DismissClickListener;
import app.mixer.dialog.ClearAllClickListener;
import app.mixer.dialog.SpacingDecoration;
import app.mixer.dialog.ThemeDialogDismissListener;
import app.mixer.dialog.NowPlayingClickHandler;
import app.mixer.dialog.TimerOptionClickListener;
import app.mixer.dialog.TimerPopupDismissListener;
import app.mixer.fragment.ThemeListFragment;
import app.mixer.listeners.CallStateListener;
import app.mixer.listeners.MixerAdListener;
import app.mixer.listeners.MixerCallback;
import app.mixer.listeners.MixerLoadCallback;
import app.mixer.listeners.MixerPageListener;
import app.mixer.listeners.MixerReceiver;
import app.mixer.listeners.BannerAdLoader;
import app.mixer.listeners.TimerMenuListener;
import app.mixer.model.Theme;
import app.mixer.model.ThemeCategory;
import app.mixer.model.ThemeData;
import app.mixer.sound.NowPlayingAdapter;
import app.mixer.sound.CategoryPagerAdapter;
import app.player.state.PlayerState;
import app.reminder.PrefsStore;
import app.storage.JsonStorage;
import app.storage.Logger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves the retry, clear, play, timer and sound controls, and branches on the
 * clicked view's id.
 */
public class MixerActivity extends FragmentActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public CategoryPagerAdapter adapter;
    public ImageView playButton, bgTransColor, timerIcon;
    /**
     * Holds ten colour resource ids, with the same five repeated twice; onCreate reads only the
     * first, for the status bar and icon tints.
     */
    public int[] colors;
    /**
     * True means playback is treated as paused. setPaused, onThemeToggled and onNewIntent write
     * it, and the play button sends its inverse.
     */
    public boolean paused;
    public TextView clearText, titleTop, timerText, countText;
    public View viewDim;
    /**
     * Refers to this same instance; it is used in place of this when registering receivers,
     * building service intents and creating dialogs.
     */
    public MixerActivity activity = this;
    public LinearLayout timerLayout;
    public FrameLayout soundLayout;
    public ImageView selectionIcon;
    /**
     * Both receivers are unregistered in onDestroy when non-null; onCreate registers mixerReceiver
     * for the "NOTIFICATION" action.
     */
    public BroadcastReceiver mixerReceiver, extraReceiver;
    /**
     * -1 means no sleep timer. updateTimer stores the remaining seconds here, and the timer popup
     * treats any value of 0 or less as not running.
     */
    public int timerSeconds = -1;
    /**
     * Starts empty, so the count, clear and dialog code find nothing until a category list is
     * assigned. The shown code assigns it only on the cached-JSON path.
     */
    public List<ThemeCategory> categories = new ArrayList<>();
    public FrameLayout adContainer;
    /**
     * Computed in onCreate from the screen width and read by loadBannerAd, so it must be set
     * before the banner loads.
     */
    public AdSize adSize;
    public AdView adView;

    public LinearLayout retryLayout;
    public Button retryButton;
    public ProgressBar progressBar;


    /**
     * Each getX call throws JSONException when its key is missing or has the wrong type. That ends
     * the parse at that point, and the catch below returns whatever was set so far. For example, a
     * missing "random" key leaves the small-thumbnail and sound paths set but no category list.
     */
    public final ThemeData parseThemeData(JSONObject body) {
        ThemeData apiResponse = new ThemeData();

        try {
            Boolean status = body.getBoolean("status");
            Integer error = body.getInt("error");
            String message = body.getString("message");
            String categoryPath = body.getString("category_path");
            String bundlePath = body.getString("bundle_path");
            String thumbBigPath = body.getString("thumb_big_path");
            String thumbSmallPath = body.getString("thumb_small_path");
            apiResponse.setThumbSmallPath(thumbSmallPath);
            String soundPath = body.getString("sound_path");
            apiResponse.setSoundPath(soundPath);
            String random = body.getString("random");


            JSONArray data = body.getJSONArray("data");
            List<ThemeCategory> mixerCategoryList = new ArrayList<>();


            // One ThemeCategory is built for each element of "data", keeping only its name and its
            // themes.
            for (int i = 0; i < data.length(); i++) {
                ThemeCategory themeCategory = new ThemeCategory();
                JSONObject mixerItem = data.getJSONObject(i);
                Integer Id = mixerItem.getInt("Id");
                String Cat_Name = mixerItem.getString("Cat_Name");
                String CreatedAt = mixerItem.getString("CreatedAt");
                Integer themes_total_count = mixerItem.getInt("themes_total_count");


                JSONArray themeArray = mixerItem.getJSONArray("themes");

                Log.i("VVV", "themeArray : " + themeArray.length());

                List<Theme> themeArrayList = new ArrayList<>();


                // Each theme keeps its name, sound file and small thumbnail exactly as stored. The
                // cached-data path in LoadMixerTask later prefixes these with the base paths.
                for (int j = 0; j < themeArray.length(); j++) {
                    Theme theme = new Theme();
                    JSONObject themeItem = themeArray.getJSONObject(j);
                    Integer theme_Id = themeItem.getInt("Id");
                    String theme_Name = themeItem.getString("Theme_Name");
                    String sound_size = themeItem.getString("sound_size");
                    String Thumnail_Small = themeItem.getString("Thumnail_Small");
                    String SoundFile = themeItem.getString("SoundFile");


                    theme.setThemeName(theme_Name);
                    theme.setSoundFile(SoundFile);
                    theme.setThumbnail(Thumnail_Small);

                    themeArrayList.add(theme);
                }
                themeCategory.setThemes(themeArrayList);
                themeCategory.setName(Cat_Name);

                mixerCategoryList.add(themeCategory);
            }

            // The list is attached only after every category parses. A failure partway through
            // leaves the data field at ThemeData's default.
            apiResponse.setData(mixerCategoryList);

        } catch (JSONException e) {
            Log.e("jsonExpetion", e.getMessage());
            e.printStackTrace();
        }


        // The object is returned even when parsing failed, so callers must tolerate missing paths
        // or data.
        return apiResponse;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixer);

        // The preferences are created only once and kept in a static, so later instances reuse the
        // same object.
        if (AppGlobals.mixerPrefs == null) {
            AppGlobals.mixerPrefs = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        }

        // Banner sizing is wrapped so that any failure, including a parent layout that is not a
        // LinearLayout, only skips the ad and lets the rest of onCreate run.
        try {
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);


            // Calculate the width of the ad, taking into account the padding in the
            // ad container.
            float density = outMetrics.density;
            float adWidthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }
            // Converts pixels to density-independent units for the adaptive size. For example,
            // 1080 px at density 2.75 gives 392.7, which is truncated to 392.
            int adWidth = (int) (adWidthPixels / density);


            // Asks the ads library for an anchored adaptive banner height that fits this width in
            // the current orientation.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


            // The cast requires the container's parent to be a LinearLayout. The height is
            // reserved here so the container already has the banner's height before any ad
            // arrives.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
            params.height = adSize.getHeightInPixels(this);
            adContainer.setLayoutParams(params);


            // Posting defers the loader to a later UI-thread message, after onCreate has set
            // adSize.
            adContainer.post(new BannerAdLoader(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Used for the call-state registration further down; onDestroy fetches the service again
        // to unregister.
        TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE));

        viewPager = findViewById(R.id.view_pager);


        clearText = findViewById(R.id.tvClear);
        playButton = findViewById(R.id.tvPlay);
        timerText = findViewById(R.id.tvTimmer);
        timerLayout = findViewById(R.id.lnlTimer);
        soundLayout = findViewById(R.id.fmSound);
        selectionIcon = findViewById(R.id.tvSelection);
        countText = findViewById(R.id.tvCurrentCountSound);
        bgTransColor = findViewById(R.id.bg_trans_color);
        findViewById(R.id.includeFooter);
        viewDim = findViewById(R.id.viewDim);
        titleTop = findViewById(R.id.tvTitleTop);

        retryLayout = findViewById(R.id.llRetry);
        retryButton = findViewById(R.id.btnRetry);
        timerIcon = findViewById(R.id.ivtimer);
        // Call state changes are passed to callStateListener for as long as this listener stays
        // registered. It may be told the current state at once, so the views are bound first.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);


        // The adapter starts with no pages; the loader adds them later.
        adapter = new CategoryPagerAdapter(getSupportFragmentManager());


        // The task's results come back through main-thread messages, so none of them can run
        // before onCreate returns and the fields below are set.
        new LoadMixerTask().execute();

        colors = new int[]{R.color.sfive, R.color.sthree, R.color.stwo, R.color.sfour, R.color.sone,
                R.color.sfive, R.color.sthree, R.color.stwo, R.color.sfour, R.color.sone};

        // The two-argument getColor exists only from API 23, so older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(colors[0], getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(colors[0]));
        }

        timerText.setTextColor(getResources().getColor(colors[0]));

        timerIcon.setColorFilter(ContextCompat.getColor(this, colors[0]));
        playButton.setColorFilter(ContextCompat.getColor(this, colors[0]));
        selectionIcon.setColorFilter(ContextCompat.getColor(this, colors[0]));


        // Page swipes are passed to MixerPageListener.
        viewPager.addOnPageChangeListener(new MixerPageListener(this));

        setClickListeners();

        // The receiver listens for the "NOTIFICATION" action for as long as the activity lives and
        // is removed in onDestroy.
        IntentFilter filter = new IntentFilter("NOTIFICATION");
        mixerReceiver = new MixerReceiver(this);
        activity.registerReceiver(mixerReceiver, filter);

        // Together with setClickListeners, these two layouts route their taps to onClick.
        timerLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);

    }

    /**
     * A new AdView is created on each call. The container is emptied first so that only one banner
     * view is attached. The size set below comes from onCreate.
     */
    public final void loadBannerAd() {
            try {
            adView = new AdView(this);
            adView.setAdListener(new MixerAdListener(this));
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.removeAllViews();
            adContainer.addView(adView);

            adView.setAdSize(adSize);
            // Debug builds register a test device with the request; release builds send a plain
            // request.
            AdRequest adRequest = Logger.debugEnabled ? new AdRequest.Builder()
                    .addTestDevice(getString(R.string.test_device_ashush))
                    .build() : new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three controls share onClick, which tells them apart by view id.
     */
    public void setClickListeners() {
        retryButton.setOnClickListener(this);
        clearText.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the flag and updates the play button to match in one step.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        updatePlayIcon(paused);
    }

    /**
     * While paused the play icon shows, and otherwise the pause icon shows.
     */
    public void updatePlayIcon(boolean paused) {
        playButton.setImageResource(paused ? R.drawable.ic_play_white : R.drawable.ic_pause_white);
    }

    /**
     * Runs one load attempt. It shows the spinner, loads from cache or network off the UI thread,
     * and then wires the pager and indicator.
     */
    public class LoadMixerTask extends AsyncTask<Void, Void, Void> {
        public final MixerActivity activity = MixerActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.i("TAGG", "onPreExecute");
            retryLayout.setVisibility(View.GONE);
            // progressBar is first assigned here, so updateProgress and onPostExecute depend on
            // this method having run.
            progressBar = findViewById(R.id.ProgressBar);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... arg0) {
            String strCurTimestamp = String.valueOf(System.currentTimeMillis());
            Log.e("curTimeStamp", "" + strCurTimestamp);
            // When the key is absent, a fixed stored default is used as the last load time.
            String strPrevTimestamp = PrefsStore.getInstance(MixerActivity.this).preferences.getString("pref_last_load_time_mixer", "1570007491990");

            Date currentDate = new Date(Long.parseLong(strCurTimestamp));
            Date previousDate = new Date(Long.parseLong(strPrevTimestamp));
            long difference = currentDate.getTime() - previousDate.getTime();
            // Converts the age of the last load to whole hours, rounding down. For example, 2 h 59
            // min gives 2.
            long timeDeference = TimeUnit.MILLISECONDS.toHours(difference);
            Log.e("timeDeference", "" + timeDeference);

            // Any exception in this block is swallowed, so a malformed cache leaves the pager with
            // no pages and the retry layout stays hidden.
            try {
                String strJson = JsonStorage.readMixerJson();

                // Reload from the server when nothing is cached or the cache is too old
                if (strJson == null || timeDeference >= MyApplication.apiCallInterval) {
                    Log.d("TAGG", "IF");
                    // The request is only enqueued, and this method returns straight away.
                    // onPostExecute therefore attaches an empty adapter on this path, and
                    // MixerLoadCallback deals with the response.
                    APIClient.getClient().create(APIClient.ApiInterface.class)
                            .loadMixerSound(PlayerState.mixerCategories, PlayerState.page, PlayerState.mixerPerPage, PlayerState.lastUpdated)
                            .enqueue(new MixerLoadCallback(this));

                }else
                {
                    Log.d("TAGG", "else");
                    int catIndex, itmIndex;
                    // Reads the cached JSON through the same parser as a network response.
                    ThemeData data = parseThemeData(new JSONObject(strJson));
                    for (catIndex = 0; catIndex < data.data.size(); catIndex++) {
                        ThemeCategory category = data.data.get(catIndex);
                        for (itmIndex = 0; itmIndex < category.themes.size(); itmIndex++) {
                            Theme item = category.themes.get(itmIndex);
                            String oldSoundFile = item.soundFile;
                            String oldThumbnailFile = item.thumbnail;
                            // Turns the stored relative names into full paths. For example, a
                            // sound path "a/" and a file "b.mp3" become "a/b.mp3".
                            item.setSoundFile(data.getSoundPath() + oldSoundFile);
                            item.setThumbnail(data.getThumbSmallPath() + oldThumbnailFile);
                        }
                    }

                    // Pages are built from the cache only while this stored string is empty.
                    // Otherwise categories and the adapter are left as they were.
                    String str = AppGlobals.getMixerString("PREF_MELODIES_ONLINE3", "");
                    if (str.isEmpty()) {
                        // The pages and categories belong to the UI thread; this runs there before
                        // onPostExecute.
                        runOnUiThread(() -> {
                        // Replaces the shared list that countSelected, resetSelection and the
                        // now-playing dialog read.
                        MixerActivity.this.categories = data.data;

                        for (int catIndex1 = 0; catIndex1 < data.data.size(); catIndex1++) {
                            // Adds one ThemeListFragment page per category, titled with the
                            // category name and in list order.
                            adapter.addPage(ThemeListFragment.newInstance(data.data.get(catIndex1)), data.data.get(catIndex1).getName());
                        }

                        adapter.notifyDataSetChanged();
                        });
                    }
                }

            } catch (Exception e) {
                // ignored
            }


            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // By this point any page-building posted from doInBackground has already run, so the
            // pager sees those pages.
            viewPager.setAdapter(MixerActivity.this.adapter);

            CircleIndicator indicator = findViewById(R.id.indicator);
            indicator.setViewPager(viewPager);
            // The indicator observes the adapter so its dots follow pages added later. btnRetry
            // unregisters it before starting a new task, which registers a fresh one.
            adapter.registerDataSetObserver(indicator.getDataSetObserver());
            progressBar.setVisibility(View.GONE);
            // updateBackground reads the title for the current page, so it is called only when at
            // least one page exists.
            if (adapter.getCount() > 0) updateBackground();
            Log.i("TAGG", "onPostExecute");

        }
    }

    //List Theme Adapter listener
    public void onThemeToggled(ThemeCategory category, Theme theme) {
        // The count also updates the badge as a side effect.
        int selectedCount = countSelected();

        // The icon is updated unless a selection remains, playback is paused and the toggled
        // theme's selected flag is now false. Unticking one of several sounds while paused therefore
        // leaves the play icon alone. When the count drops to 0, paused becomes true.
        if (!(selectedCount > 0 && paused && !theme.selected)) {
            paused = selectedCount == 0;
            updatePlayIcon(paused);
        }
        // Half opacity marks the clear control as idle when nothing is selected, matching
        // resetSelection.
        clearText.setAlpha(selectedCount > 0 ? 1.0f : 0.5f);
    }

    /**
     * Only ThemeListFragment pages whose list adapter already exists are refreshed. Pages whose
     * adapter has not been created yet are skipped.
     */
    public void refreshThemeViews() {
        for (Fragment page : adapter.pages) {
            if (page instanceof ThemeListFragment) {
                if (((ThemeListFragment) page).adapter != null) {
                    ((ThemeListFragment) page).adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Themes whose selected flag is set are counted. Calling this also shows or hides
     * the count badge, so onClick and resetSelection call it partly for that side effect.
     */
    public int countSelected() {
        // Counts every selected theme across all categories. For example, three selected in one
        // category and one in another shows the badge "4".
        int selectedCount = 0;
        for (ThemeCategory category : categories) {
            for (Theme theme : category.themes) {
                selectedCount += theme.selected ? 1 : 0;
            }
        }
        if (selectedCount < 1) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText("" + selectedCount);
        }
        return selectedCount;
    }

    /**
     * Stores the remaining seconds and formats them. For example, 3725 gives hour 1, (3725 % 3600)
     * / 60 = 2 minutes and 5 seconds, shown as "01:02:05", while 125 gives "02:05".
     */
    public void updateTimer(int seconds) {
        this.timerSeconds = seconds;
        long hour, minutes, second;

        if (timerText != null) {
            String timerStr;
            hour = seconds / 3600;
            if (hour > 0) {
                minutes = seconds % 3600 / 60;
                second = seconds % 60;
                timerStr = String.format("%02d:%02d:%02d", hour, minutes, second);
            } else {
                minutes = seconds % 3600 / 60;
                second = seconds % 60;
                timerStr = String.format("%02d:%02d", minutes, second);

            }
            timerText.setText(timerStr);
        }


        // Zero or a negative value restores the timer label and hides the text. Any positive value
        // shows it.
        if (seconds <= 0) {
            timerText.setText(getText(R.string.timer));
            timerText.setVisibility(View.GONE);
        } else {
            timerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly 100 hides the bar; every other value shows it and sets that progress.
     */
    public void updateProgress(int progress) {
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Finishes this instance and starts a fresh MixerActivity.
        if (intent.getStringExtra("restart") != null) {
            finish();
            startActivity(new Intent(activity, MixerActivity.class));
            return;
        }

        if (intent.getStringExtra("isPause") != null) {
            Intent serviceIntent = new Intent(this, PlayService.class);
            // The value is inverted for the service. An incoming "1" sends "0" and sets paused to
            // true, and any other value sends "1" and sets paused to false.
            serviceIntent.putExtra("isPause", intent.getStringExtra("isPause").equalsIgnoreCase("1") ? "0" : "1");
            this.startService(serviceIntent);
            this.paused = intent.getStringExtra("isPause").equalsIgnoreCase("1");
            updatePlayIcon(paused);
        }

        // Only "1" acts. It sends isStop to the service and then clears every selection, which
        // also sends a separate CLEAR intent.
        if (intent.getStringExtra("isStop") != null) {
            if (intent.getStringExtra("isStop").equalsIgnoreCase("1")) {
                Intent serviceIntent = new Intent(this, PlayService.class);
                serviceIntent.putExtra("isStop", "1");
                this.startService(serviceIntent);
                resetSelection(true);
            }
        }
    }

    /**
     * This clears the selected flag on every theme and refreshes all pages. With playMusic set, it
     * also tells PlayService to CLEAR.
     */
    public void resetSelection(boolean playMusic) {
        for (ThemeCategory category : categories) {
            for (Theme theme : category.themes) {
                theme.selected = false;
            }
        }
        // Refreshes every page so all checkmarks disappear.
        refreshThemeViews();
        clearText.setAlpha(0.5f);

        if (playMusic) {
            Intent intent = new Intent(activity, PlayService.class);
            intent.putExtra("CLEAR", "1");
            activity.startService(intent);
        }
        // Called after the flags are cleared so the badge is hidden.
        countSelected();
    }

    @Override
    public void onClick(View view) {
        int count = countSelected();
        switch (view.getId()) {
            // The indicator's observer is removed first because the new task's onPostExecute
            // registers one again.
            case R.id.btnRetry:
                adapter.unregisterDataSetObserver(((CircleIndicator) findViewById(R.id.indicator)).getDataSetObserver());
                new LoadMixerTask().execute();
                break;
            case R.id.fmSound:
                if (count > 0) {
                    // Only themes with the selected flag set are passed to the dialog, across all
                    // categories.
                    final List<Theme> selectedThemes = new ArrayList<>();
                    for (ThemeCategory themeCategory : this.categories) {
                        for (Theme item : themeCategory.themes) {
                            if (item.selected) {
                                selectedThemes.add(item);
                            }
                        }
                    }

                    MixerCallback mixerCallback = new MixerCallback(this);

                    // The custom layout is set on the window after show(), once the dialog has
                    // built its own content, so it replaces that content.
                    final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

                    alertDialog.setCancelable(true);
                    alertDialog.show();
                    // Clearing these flags lets the dialog take focus and the soft keyboard.
                    alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    Window window = alertDialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setContentView(R.layout.dialog_current_playing);
                    final Button okButton = window.findViewById(R.id.tvOK);
                    final Button clearAllButton = window.findViewById(R.id.tvClearall);
                    // This local shadows the pager adapter field, so within this case adapter
                    // means the dialog's list adapter.
                    NowPlayingAdapter adapter = new NowPlayingAdapter(activity, selectedThemes);

                    // The clear-all, item-click and dismiss handlers all share one MixerCallback
                    // for this dialog.
                    clearAllButton.setOnClickListener(new ClearAllClickListener(mixerCallback, adapter, alertDialog));
                    okButton.setOnClickListener(new DismissClickListener(alertDialog));
                    alertDialog.setOnDismissListener(new ThemeDialogDismissListener(mixerCallback));
                    RecyclerView recyclerView = window.findViewById(R.id.recyclerList);
                    adapter.setListener(new NowPlayingClickHandler(mixerCallback, adapter));
                    // Selected themes are shown in a two-column grid with spacing of 20 between
                    // items.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    recyclerView.addItemDecoration(new SpacingDecoration(20));
                    recyclerView.setAdapter(adapter);

                } else {
                    // The dialog opens only when at least one theme is selected; otherwise a short
                    // toast is shown.
                    Toast.makeText(MixerActivity.this.getApplicationContext(), MixerActivity.this.getResources().getString(R.string.no_sounds_is_selected), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.lnlTimer:
                if (count > 0) {
                    if (timerSeconds <= 0) {
                        // When no timer is running, a zero placeholder is written before the popup
                        // opens.
                        timerText.setText("00:00");
                    }
                    Context context = activity;
                    View anchor = soundLayout;
                    TimerMenuListener timerListener = new TimerMenuListener(this);
                    // Resets the custom timer fields and stores the preferences and service intent
                    // in static globals before the popup is built.
                    AppGlobals.customTimerHours = 0;
                    AppGlobals.customTimerMinutes = 0;
                    AppGlobals.prefsStore = PrefsStore.getInstance(context);
                    AppGlobals.playServiceIntent = new Intent(context, PlayService.class);

                    // Timer options popup shown below the sound button
                    View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.dialog_timer, null, false);
                    PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setContentView(popupView);
                    // Places the popup at the top of the window, offset downward by the sound
                    // layout's bottom edge plus 85 pixels.
                    popupWindow.showAtLocation(anchor, Gravity.TOP, 0, anchor.getBottom() + 85);
                    popupWindow.setOnDismissListener(new TimerPopupDismissListener(timerListener));
                    popupWindow.isShowing();
                    // Shows the dim overlay behind the popup.
                    timerListener.activity.viewDim.setVisibility(View.VISIBLE);

                    CheckBox fiveBox = popupView.findViewById(R.id.five_checkbox);
                    CheckBox tenBox = popupView.findViewById(R.id.ten_checkbox);
                    CheckBox fifteenBox = popupView.findViewById(R.id.fifteen_checkbox);
                    CheckBox thirtyBox = popupView.findViewById(R.id.thirty_checkbox);
                    CheckBox fortyFiveBox = popupView.findViewById(R.id.fourtyfive_checkbox);
                    CheckBox oneHourBox = popupView.findViewById(R.id.onehour_checkbox);
                    Button customTimerButton = popupView.findViewById(R.id.customTimer);
                    Button cancelTimerButton = popupView.findViewById(R.id.canceltimer);

                    // Restore the previously selected timer option
                    AppGlobals.selectedMixerTimer = AppGlobals.prefsStore.preferences.getString("pref_key_selected_time_mixture", "Cancel Timer");
                    if (AppGlobals.selectedMixerTimer.equalsIgnoreCase("Cancel Timer") || AppGlobals.selectedMixerTimer.equalsIgnoreCase("Custom Timer")) {
                        fiveBox.setChecked(false);
                        tenBox.setChecked(false);
                        fifteenBox.setChecked(false);
                        thirtyBox.setChecked(false);
                        fortyFiveBox.setChecked(false);
                        oneHourBox.setChecked(false);
                    } else if (AppGlobals.selectedMixerTimer.equalsIgnoreCase("05 Minutes")) {
                        fiveBox.setChecked(true);
                        tenBox.setChecked(false);
                        fifteenBox.setChecked(false);
                        thirtyBox.setChecked(false);
                        fortyFiveBox.setChecked(false);
                        oneHourBox.setChecked(false);
                    } else if (AppGlobals.selectedMixerTimer.equalsIgnoreCase("10 Minutes")) {
                        fiveBox.setChecked(false);
                        tenBox.setChecked(true);
                        fifteenBox.setChecked(false);
                        thirtyBox.setChecked(false);
                        fortyFiveBox.setChecked(false);
                        oneHourBox.setChecked(false);
                    } else if (AppGlobals.selectedMixerTimer.equalsIgnoreCase("15 Minutes")) {
                        fiveBox.setChecked(false);
                        tenBox.setChecked(false);
                        fifteenBox.setChecked(true);
                        thirtyBox.setChecked(false);
                        fortyFiveBox.setChecked(false);
                        oneHourBox.setChecked(false);
                    } else if (AppGlobals.selectedMixerTimer.equalsIgnoreCase("20 Minutes") || AppGlobals.selectedMixerTimer.equalsIgnoreCase("20 Minutes")
                            || AppGlobals.selectedMixerTimer.equalsIgnoreCase("25 Minutes")) {
                        fiveBox.setChecked(false);
                        tenBox.setChecked(false);
                        fifteenBox.setChecked(false);
                        thirtyBox.setChecked(false);
                        fortyFiveBox.setChecked(false);
                        oneHourBox.setChecked(false);
                    } else if (AppGlobals.selectedMixerTimer.equalsIgnoreCase("30 Minutes")) {
                        fiveBox.setChecked(false);
                        tenBox.setChecked(false);
                        fifteenBox.setChecked(false);
                        thirtyBox.setChecked(true);
                        fortyFiveBox.setChecked(false);
                        oneHourBox.setChecked(false);
                    } else if (AppGlobals.selectedMixerTimer.equalsIgnoreCase("45 Minutes")) {
                        fiveBox.setChecked(false);
                        tenBox.setChecked(false);
                        fifteenBox.setChecked(false);
                        thirtyBox.setChecked(false);
                        fortyFiveBox.setChecked(true);
                        oneHourBox.setChecked(false);
                    } else if (AppGlobals.selectedMixerTimer.equalsIgnoreCase("1 Hours")) {
                        fiveBox.setChecked(false);
                        tenBox.setChecked(false);
                        fifteenBox.setChecked(false);
                        thirtyBox.setChecked(false);
                        fortyFiveBox.setChecked(false);
                        oneHourBox.setChecked(true);
                    }

                    // A single listener serves all six boxes and both buttons and receives the
                    // popup so it can act on it.
                    TimerOptionClickListener optionClickListener =
                            new TimerOptionClickListener(popupWindow, context, context, timerListener);
                    fiveBox.setOnClickListener(optionClickListener);
                    tenBox.setOnClickListener(optionClickListener);
                    fifteenBox.setOnClickListener(optionClickListener);
                    thirtyBox.setOnClickListener(optionClickListener);
                    fortyFiveBox.setOnClickListener(optionClickListener);
                    oneHourBox.setOnClickListener(optionClickListener);
                    customTimerButton.setOnClickListener(optionClickListener);
                    cancelTimerButton.setOnClickListener(optionClickListener);

                } else {
                    Toast.makeText(MixerActivity.this.getApplicationContext(), MixerActivity.this.getResources().getString(R.string.no_sounds_is_selected), Toast.LENGTH_SHORT).show();
                }
                break;

            // Clearing does anything only when something is selected; it then also sends CLEAR to
            // the service.
            case R.id.tvClear:
                if (count > 0) {
                    resetSelection(true);
                }
                break;
            // Routed through onNewIntent so the tap follows the same path as an external pause
            // intent. For example, when paused is true it sends "0", the service receives "1" and
            // paused becomes false.
            case R.id.tvPlay:
                if (count > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isPause", paused ? "0" : "1");
                    onNewIntent(intent);
                } else {
                    Toast.makeText(MixerActivity.this.getApplicationContext(), MixerActivity.this.getResources().getString(R.string.no_sounds_is_selected), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The title comes from the current page. Pages 0 to 9 cycle through five gradients, and any
     * higher index keeps the previous image. The code needs at least one page to exist.
     */
    public void updateBackground() {
        titleTop.setText(adapter.pageTitles.get(viewPager.getCurrentItem()));
        switch (viewPager.getCurrentItem()) {
            case 0:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_maditation);
                break;
            case 1:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_rain);
                break;
            case 2:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_forest);
                break;
            case 3:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_night);
                break;
            case 4:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_city);
                break;
            case 5:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_maditation);
                break;
            case 6:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_rain);
                break;
            case 7:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_forest);
                break;
            case 8:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_night);
                break;
            case 9:
                bgTransColor.setImageResource(R.drawable.gradiant_bg_city);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        int count = countSelected();
        if (count > 0) {
            Intent intent = new Intent();
            intent.putExtra("isPause", "1");

            onNewIntent(intent);
            resetSelection(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mixerReceiver != null) {
            activity.unregisterReceiver(mixerReceiver);
        }

        if (extraReceiver != null) {
            activity.unregisterReceiver(extraReceiver);
        }
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        AppGlobals.customTimerDialog = null;
    }


    /**
     * Field initializers run before onCreate, so this listener exists when onCreate registers it.
     * It is created with this activity before any views are bound.
     */
    public PhoneStateListener callStateListener = new CallStateListener(this);


}
