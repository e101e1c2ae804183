/*
 * Runs the app's main screen: a five-page pager holding HomePageFragment, FavoritesFragment,
 * CategoryFragment, OfflineFragment and SearchFragment, a sliding player panel with mini and full
 * controls, an adaptive banner ad, sleep-timer dialogs and a set of animated background modes.
 * Playback state lives in static PlayerState fields and in Services.player; startPlayback,
 * stopPlayback and togglePlayback change that state and then copy it into the panel icons and the
 * notification service. onCreate binds the views before it creates the listener objects, each of
 * which is handed the activity. The pager itself is built later, in
 * SetupViewPagerTask.onPostExecute. The PlayPause receiver, the ExoPlayer callbacks and the root
 * touch handler all feed back into these same methods, and onDestroy releases the player, stops
 * both services and ends the process.
 */
package com.example.meditationrelaxation.Activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.AppGlobals;

import app.ui.listeners.PlayerPanelSlideListener;
import app.ui.listeners.SleepTimerClickListener;
import app.ui.listeners.DismissPanelListener;
import app.ui.listeners.PlayClickListener;
import app.ui.listeners.PanelPlayClickListener;
import app.ui.listeners.MainPageChangeListener;
import app.relax.core.listeners.MainPageTransformer;
import app.ui.listeners.CustomTimerListener;
import app.ui.listeners.AudioFocusListener;
import app.ui.listeners.FiveMinuteTimerListener;
import app.ui.listeners.TenMinuteTimerListener;
import app.ui.listeners.FifteenMinuteTimerListener;
import app.ui.listeners.ThirtyMinuteTimerListener;
import app.ui.listeners.FortyFiveMinuteTimerListener;
import app.ui.listeners.OneHourTimerListener;
import app.ui.listeners.CancelTimerListener;
import app.ui.listeners.HourPickerListener;
import app.ui.listeners.MinutePickerListener;
import app.ui.listeners.TimerStartClickListener;
import app.ui.listeners.CallStateListener;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.RestartedSleepCountDownTimer;
import app.ui.listeners.FirstSleepCountDownTimer;
import app.ui.listeners.OverlayHideCountDownTimer;
import app.ui.listeners.MainAdListener;
import app.ui.listeners.MainBannerAdTask;
import app.ui.listeners.FavoriteToggleClickListener;
import app.ui.listeners.PanelCollapseClickListener;
import app.ui.listeners.ResetFlagRunnable;
import app.ui.listeners.SeekBackClickListener;
import app.ui.listeners.SeekForwardClickListener;
import app.ui.listeners.ImageStartListener;
import app.ui.listeners.SoundDownloadListener;
import app.ui.listeners.SoundProgressListener;
import app.ui.listeners.SoundResponseListener;
import app.ui.listeners.SoundPauseListener;
import app.ui.listeners.SoundStartListener;
import app.ui.listeners.ImageDownloadListener;
import app.ui.listeners.ImageProgressListener;
import app.ui.listeners.ImagePauseListener;
import app.ui.listeners.DownloadClickListener;
import app.ui.listeners.ExpandPanelListener;
import app.home.FavoritesFragment;
import app.home.HomePageFragment;
import app.home.CategoryFragment;
import app.home.OfflineFragment;
import app.home.SearchFragment;
import app.player.state.PlayerState;
import app.reminder.ThemeItem;
import app.reminder.PrefsStore;
import app.storage.FavoriteStore;
import app.storage.RecentStore;
import app.storage.StoragePaths;
import app.storage.Logger;
import app.util.ThreadInterruptor;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import app.downloader.request.DownloadRequest;
import app.downloader.request.RequestBuilder;

import com.andrelex.R;
import com.bumptech.glide.Glide;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.services.Notification_Service_class;
import com.example.meditationrelaxation.services.Services;
import com.example.meditationrelaxation.updatemanager.UpdateManager;
import com.example.meditationrelaxation.view.CustomViewPager;
import com.example.meditationrelaxation.view.DonutProgress;
import com.example.meditationrelaxation.view.RippleBackground;
import com.example.meditationrelaxation.view.SnowFallView;
import com.example.meditationrelaxation.view.SnowView;
import com.example.meditationrelaxation.view.VusikView;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.github.glomadrian.grav.GravView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.shawnlin.numberpicker.NumberPicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

/**
 * Serves as ExoPlayer's Player.EventListener, though only onLoadingChanged and onPlayerError do
 * any work, and as the touch listener of rootLayout, which onCreate registers.
 */
public class MainActivity extends AppCompatActivity implements Player.EventListener, View.OnTouchListener {
    /**
     * Action string the PlayPause receiver is registered for; a broadcast carrying it makes the
     * receiver call togglePlayback.
     */
    public static String PLAY_ACTION = "play_play_reciever";
    /**
     * Static and assigned only in setupViewPager, which runs from
     * SetupViewPagerTask.onPostExecute, so it stays null for the rest of onCreate; onBackPressed
     * reads it.
     */
    public static CustomViewPager viewPager;
    /**
     * The three ring images that playCircleAnimation scales and fades; they sit inside the
     * viewAnimator frame.
     */
    public static ImageView circleOne;
    public static ImageView circleTwo;
    public static ImageView circleThree;
    /**
     * Replaced with new animators each time playCircleAnimation runs. The old animators are not
     * stopped here.
     */
    public static ViewAnimator circleOneAnimator;
    public static ViewAnimator circleTwoAnimator;
    public static ViewAnimator circleThreeAnimator;
    public AdView adView;
    public FrameLayout adContainer;
    public AdSize adSize;
    /**
     * The item that startPlayback, downloadCurrentSong and DownloadTask read. updateDownloadIcon
     * sets it, and so does the notification path of onCreate, which assigns a fresh ThemeItem.
     */
    public ThemeItem currentSong;
    /**
     * External storage root plus the app_name string. onCreate creates the directory when it does
     * not exist.
     */
    public String storagePath;
    public UpdateManager updateManager;
    /**
     * Set by the first back press on page 0. ResetFlagRunnable is posted 2000 ms later, and a
     * second press while the flag is still true closes the activity.
     */
    public boolean exitPressed = false;
    public TextView sleepTimerText;
    public TextView minimizeText;
    public RelativeLayout rootLayout;
    /**
     * The stored sleep-timer label that showSleepTimerDialog reads under "pref_key_selected_time",
     * with "Cancel Timer" when nothing is stored.
     */
    public String selectedTime;
    public ImageView sleepTimerIcon;
    public RelativeLayout snackbarLayout;
    /**
     * Null until startSleepTimer first runs; from then on it holds the most recently started
     * timer, which the next call cancels.
     */
    public CountDownTimer sleepCountDown;
    public RelativeLayout miniPlayer;
    public ImageView backgroundOverlay;
    /**
     * The 5000 ms overlay timer that restartHideTimer replaces on each touch down.
     */
    public CountDownTimer hideTimer;
    /**
     * Built once, on the first showCustomTimerDialog call, and reused afterwards, so its pickers
     * keep the values chosen last time.
     */
    public Dialog timerDialog;
    public TextView radioName;
    public TextView miniRadioName;
    public TextView miniSongName;
    public TextView songName;
    public RelativeLayout dragView;
    public ImageView miniImage;
    public ImageView playPauseMini;
    /**
     * One receiver instance is registered in onCreate for two actions and unregistered once in
     * onDestroy.
     */
    public PlayPause playPauseReceiver;
    public ImageView playPauseClose;
    public ImageView closePanel;
    public ImageView playPauseMain;
    public ImageView favouriteIcon;
    public SlidingUpPanelLayout slidingLayout;
    public GravView gravView;
    public SnowFallView snowFallView;
    public PrefsStore preferences;
    public SkyTimeBackgroundView skyTimeBackground;
    public RippleBackground rippleBackground;
    public SnowView snowView;
    public KenBurnsView kenBurnsView;
    public ImageView backgroundImage;
    public VusikView vusikView;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView downloadIcon;
    /**
     * Custom timer hour and minute, both starting at 0. They are read and written through the
     * static getHourValue, setHourValue, getMinuteValue and setMinuteValue; the pickers limit them
     * to 0 to 23 and 0 to 59.
     */
    public int hourValue = 0;
    public int minuteValue = 0;
    public DonutProgress donutProgress;

    /**
     * Built during field initialization, before onCreate runs, and handed to requestAudioFocus at
     * the end of onCreate.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    /**
     * Registered with TelephonyManager for LISTEN_CALL_STATE at the end of onCreate.
     */
    public PhoneStateListener phoneStateListener = new CallStateListener(this);

    /**
     * Static so callers holding only a MainActivity can open the dialog. Because the null check
     * runs first, layout inflation, listener wiring and picker ranges happen on the first call
     * only; every call then shows the same dialog.
     */
    public static void showCustomTimerDialog(MainActivity mainActivity) {

        if (mainActivity.timerDialog == null) {

            mainActivity.timerDialog = new Dialog(mainActivity);
            mainActivity.timerDialog.setContentView(R.layout.customtimer_dialog);
            // Touching outside does not close the dialog, so it closes only through its own
            // buttons or the back key.
            mainActivity.timerDialog.setCanceledOnTouchOutside(false);

            NumberPicker hourPicker = (NumberPicker) mainActivity.timerDialog.findViewById(R.id.numberPickerhour);
            Button tcustom = (Button) mainActivity.timerDialog.findViewById(R.id.tcustom);
            Button tcancel = (Button) mainActivity.timerDialog.findViewById(R.id.tcancel);
            hourPicker.setOnValueChangedListener(new HourPickerListener(mainActivity));

            NumberPicker minutePicker = (NumberPicker) mainActivity.timerDialog.findViewById(R.id.numberPickerminute);
            minutePicker.setOnValueChangedListener(new MinutePickerListener(mainActivity));

            tcustom.setOnClickListener(new TimerStartClickListener(mainActivity));
            tcancel.setOnClickListener(new DialogDismissClickListener(mainActivity));

            // The ranges cap a custom timer at 23 hours 59 minutes as picked; both pickers start
            // at 0.
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(59);

        }
        // Runs on every call, including the first, so a dialog that was dismissed can be shown
        // again with its earlier picker values.
        mainActivity.timerDialog.show();

    }

    /**
     * Builds a new AdView on each call and puts it in adContainer, sized with the adSize worked
     * out in onCreate. Any exception is printed and dropped, and the container is then left as it
     * was at that point.
     */
    public final void loadBannerAd() {
        try {
            adView = new AdView(this);
            adView.setAdListener(new MainAdListener(this));
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

            // Clearing first means a repeat call leaves only the newest AdView in the container.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adView.setAdSize(adSize);

            AdRequest adRequest;
            // With Logger.debugEnabled set, the request is built with the test device id string
            // resource; otherwise a plain request is built.
            if (Logger.debugEnabled) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice(getString(R.string.test_device_ashush));
                adRequest = builder.build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The update check runs only when MyApplication.checkUpdateApp equals 1.
        // UpdateManager.instance is shared, created only if it is still null, and mode(0) yields
        // the updateManager that onResume later asks for its state.
        if (MyApplication.checkUpdateApp==1){
            if (UpdateManager.instance == null) {
                UpdateManager.instance = new UpdateManager(this);
            }

            Log.d("InAppUpdateManager", "Instance created");
            updateManager = UpdateManager.instance.mode(0);
            updateManager.checkForUpdate();
        }

        // Load Banner Ad
        try {
            adContainer = findViewById(R.id.ad_view_container);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // widthPixels actually holds the display density. Dividing a pixel width by it gives
            // density-independent pixels: 1080 px at density 2.75 gives (int) 392.7, which is 392.
            float widthPixels = outMetrics.density;
            // During onCreate the container has not been laid out yet, so getWidth() returns 0 and
            // the full display width is used instead.
            float adWidthPixels = adContainer.getWidth();
            if (adWidthPixels == 0.0F) {
                adWidthPixels = (float)outMetrics.widthPixels;
            }

            int adWidth = (int)(adWidthPixels / widthPixels);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)adContainer.getLayoutParams();
            // Reserving the adaptive banner height in pixels now keeps the layout from shifting
            // when the ad arrives.
            params.height = adSize.getHeightInPixels(this);
            adContainer.setLayoutParams(params);
            // Posted to the container's message queue, so MainBannerAdTask runs only after the
            // current onCreate work has finished.
            adContainer.post(new MainBannerAdTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        preferences = PrefsStore.getInstance(this);
        getSupportFragmentManager();
        minimizeText = (TextView) findViewById(R.id.tv_minimize);
        backgroundOverlay = (ImageView) findViewById(R.id.background_overlay);
        sleepTimerText = (TextView) findViewById(R.id.sleepertimer);
        radioName = (TextView) findViewById(R.id.radio_name);
        snackbarLayout = (RelativeLayout) findViewById(R.id.snak);
        miniRadioName = (TextView) findViewById(R.id.radio_name2);
        songName = (TextView) findViewById(R.id.song_name);
        miniSongName = (TextView) findViewById(R.id.song_name2);
        closePanel = (ImageView) findViewById(R.id.close_panal);
        dragView = (RelativeLayout) findViewById(R.id.dragView);
        miniImage = (ImageView) findViewById(R.id.mini_image);
        playPauseMini = (ImageView) findViewById(R.id.play_pause_mini);
        playPauseMain = (ImageView) findViewById(R.id.play_pause_main);
        sleepTimerIcon = (ImageView) findViewById(R.id.sleep_timer);
        favouriteIcon = (ImageView) findViewById(R.id.iv_favourite);
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        miniPlayer = (RelativeLayout) findViewById(R.id.mini_player);
        circleOne = (ImageView) findViewById(R.id.iv_circle);
        circleThree = (ImageView) findViewById(R.id.iv_circle_three);
        circleTwo = (ImageView) findViewById(R.id.iv_circle_two);
        playPauseClose = (ImageView) findViewById(R.id.play_pause_close);
        gravView = (GravView) findViewById(R.id.grav);
        snowFallView = (SnowFallView) findViewById(R.id.SnowFall);
        viewAnimator = (FrameLayout) findViewById(R.id.viewanimator);
        kenBurnsView = (KenBurnsView) findViewById(R.id.KenBurnsView);
        backgroundImage = (ImageView) findViewById(R.id.background_img);
        vusikView = (VusikView) findViewById(R.id.VusikView);
        skyTimeBackground = (SkyTimeBackgroundView) findViewById(R.id.timeBackgroundView);
        rippleBackground = (RippleBackground) findViewById(R.id.RippleBackground);
        snowView = (SnowView) findViewById(R.id.SnowView);
        previousButton = (ImageView) findViewById(R.id.pre);
        nextButton = (ImageView) findViewById(R.id.nxt);
        downloadIcon = (ImageView) findViewById(R.id.download);
        donutProgress = (DonutProgress) findViewById(R.id.progress);
        RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
        LinearLayout maincanroller = (LinearLayout) findViewById(R.id.maincanroller);
        LinearLayout bottom = (LinearLayout) findViewById(R.id.linear);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        // Each touch down on the root goes to onTouch, which shows the overlay and restarts the
        // 5-second hide timer.
        rootLayout.setOnTouchListener(this);
        previousButton.setOnClickListener(new SeekBackClickListener(this));
        nextButton.setOnClickListener(new SeekForwardClickListener(this));
        downloadIcon.setOnClickListener(new DownloadClickListener(this));
        miniPlayer.setOnClickListener(new ExpandPanelListener(this));
        // Before anything plays, the panel is hidden and dragView is invisible; setNowPlaying
        // reveals both the first time an item is set.
        this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        this.dragView.setVisibility(View.INVISIBLE);
        this.slidingLayout.setShadowHeight(0);
        this.slidingLayout.addPanelSlideListener(new PlayerPanelSlideListener(this));
        this.sleepTimerIcon.setOnClickListener(new SleepTimerClickListener(this));
        this.playPauseClose.setOnClickListener(new DismissPanelListener(this));
        this.playPauseMini.setOnClickListener(new PlayClickListener(this));
        this.playPauseMain.setOnClickListener(new PanelPlayClickListener(this));
        // A marquee TextView scrolls only while it is selected, so this lets a long mini title
        // scroll if the layout gives it marquee ellipsizing.
        miniSongName.setSelected(true);
        try {
            AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both filters route to the same PlayPause instance, which tells the two actions apart by
        // their action string.
        this.playPauseReceiver = new PlayPause();
        registerReceiver(this.playPauseReceiver, new IntentFilter(PLAY_ACTION));
        registerReceiver(this.playPauseReceiver, new IntentFilter(PlayerState.destroyAction));
        setupWindowTransparency(this);
        // mkdirs also creates missing parent folders; its boolean result is not checked.
        storagePath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name).toString();
        File dir = new File(storagePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // doInBackground does nothing. The real work runs in onPostExecute on the main thread
        // after onCreate returns, so viewPager is still null for the rest of this method.
        new SetupViewPagerTask().execute(new Void[0]);
        try {
            // On a launch without extras, getExtras() returns null and this call throws; the empty
            // catch below absorbs it, so a plain launch skips the whole block. The same catch also
            // absorbs any failure in the playback start further down.
            String openedby = getIntent().getExtras().getString("isopening");
            if (openedby != null) {
                // Playback starts here only when "isopening" is "yes", ignoring case. "fromoreo"
                // set to "yes" then replays the recent list; any other non-null value falls
                // through to the "myvalues" string.
                if (openedby.equalsIgnoreCase("yes")) {
                    String fromoreo = getIntent().getExtras().getString("fromoreo");
                    if (fromoreo != null) {
                        if (fromoreo.equalsIgnoreCase("yes")) {
                            List<ThemeItem> recentList = new ArrayList<>();
                            recentList.clear();
                            recentList = RecentStore.getInstance(this).getRecentList();
                            // After the reverse, index 0 holds the last entry of the stored recent
                            // list, which is the entry that gets replayed.
                            Collections.reverse(recentList);
                            if (recentList.size() != 0) {
                                // The PlayerState fields are filled from the item's fields:
                                // themeName takes themeName, imageUrl takes thumbBig (the image
                                // later loaded into the views), and soundUrl takes soundFile.
                                PlayerState.themeName = recentList.get(0).themeName;
                                PlayerState.imageUrl = recentList.get(0).thumbBig;
                                PlayerState.soundUrl = recentList.get(0).soundFile;
                                PlayerState.currentItem = recentList.get(0);
                                // Besides setting the icon, updateDownloadIcon assigns
                                // currentSong, which startPlayback reads. setNowPlaying(1) then
                                // picks the ring-animation background.
                                updateDownloadIcon(recentList.get(0));
                                setNowPlaying(1);
                                startPlayback();
                            }

                        } else {
                            // "myvalues" holds themeName|imageUrl|soundUrl
                            String fromnotification = getIntent().getExtras().getString("myvalues");
                            if (fromnotification != null) {
                                // "myvalues" is split from the right. For "A|B|C", soundUrl is
                                // "C", withoutSoundUrl is "A|B", imageUrl is the text after the
                                // first "|", "B", and themeName is "A|B" with "|B" removed, "A".
                                // The imageUrl index comes from fromnotification, but the text
                                // before the first "|" is the same in both strings.
                                String notificationSoundUrl = fromnotification.substring(fromnotification.lastIndexOf("|") + 1);
                                String withoutSoundUrl = fromnotification.replace("|" + notificationSoundUrl, "");
                                String notificationImageUrl = withoutSoundUrl.substring(fromnotification.indexOf("|") + 1);
                                String notificationThemeName = withoutSoundUrl.replace("|" + notificationImageUrl, "");
                                PlayerState.themeName = notificationThemeName;
                                PlayerState.imageUrl = notificationImageUrl;
                                PlayerState.soundUrl = notificationSoundUrl;
                                // The fresh ThemeItem gives startPlayback an item to test;
                                // startPlayback picks local or remote playback from that item's
                                // downloaded flag.
                                currentSong = new ThemeItem();
                                setNowPlaying(1);
                                startPlayback();
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {

        }

        // These two listeners are attached after the intent handling, so they are not yet set
        // while the autoplay path above runs.
        this.favouriteIcon.setOnClickListener(new FavoriteToggleClickListener(this));
        this.closePanel.setOnClickListener(new PanelCollapseClickListener(this));
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Call-state changes now reach phoneStateListener for as long as the registration lasts;
        // it is not unregistered anywhere in this class.
        mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Requests lasting focus for the music stream once per onCreate, whether or not anything
        // is playing.
        audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.playPauseReceiver);
        ThreadInterruptor.getInstance().interrupt();
        // Services.player is a static wrapper; its inner player field is the object that is
        // stopped and then released.
        SimpleExoPlayer player = Services.player;
        if (player != null) {
            player.player.stop();
            SimpleExoPlayer releasedPlayer = Services.player;
            releasedPlayer.player.release();
            // Detach the player's video surfaces
            TextureView textureView = releasedPlayer.textureView;
            if (textureView != null) {
                // The listener is cleared only while it is still releasedPlayer.componentListener. A listener
                // set by anyone else stays in place, and only a warning is logged.
                if (textureView.getSurfaceTextureListener() != releasedPlayer.componentListener) {
                    Log.w("SimpleExoPlayer", "SurfaceTextureListener already unset or replaced.");
                } else {
                    releasedPlayer.textureView.setSurfaceTextureListener(null);
                }
                // The wrapper's output fields are cleared so nothing later treats a surface as
                // still attached to the released player.
                releasedPlayer.textureView = null;
            }
            SurfaceHolder surfaceHolder = releasedPlayer.surfaceHolder;
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(releasedPlayer.componentListener);
                releasedPlayer.surfaceHolder = null;
            }
            Surface surface = releasedPlayer.surface;
            if (surface != null) {
                // A surface is released only when ownsSurface is set; a surface the wrapper does
                // not own is just dropped from the field.
                if (releasedPlayer.ownsSurface) {
                    surface.release();
                }
                releasedPlayer.surface = null;
            }
        }
        cancelNotifications();
        // Both stop intents carry pauseAction, but stopService uses only the component to stop the
        // service.
        Intent startintent = new Intent(this, Services.class);
        startintent.setAction(PlayerState.pauseAction);
        stopService(startintent);
        Intent notificationintent = new Intent(this, Notification_Service_class.class);
        notificationintent.setAction(PlayerState.pauseAction);
        stopService(notificationintent);
        cancelNotifications();
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    /**
     * Lets pager setup run after onCreate returns: the background step returns null at once and
     * onPostExecute does the work on the main thread. onResume starts a new task after a language
     * change.
     */
    class SetupViewPagerTask extends AsyncTask<Void, Void, Void> {
        public SetupViewPagerTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Void view) {
            super.onPostExecute(view);
            // setupViewPager must run first because it looks up viewPager, which the next line
            // gives an adapter. applyUiVisibility(0) then resets the window colors and clears the
            // light status-bar flag.
            callSetupViewPager(MainActivity.this);
            viewPager.setAdapter(new MainPagerAdapter(MainActivity.this, getSupportFragmentManager()));
            MainActivity.this.applyUiVisibility(0);
        }
    }

    /**
     * Fixed five-page adapter. pageTags maps each page position to the tag of the fragment shown
     * there.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public Map<Integer, String> pageTags = new HashMap<>();

        @Override
        public int getCount() {
            return 5;
        }

        public MainPagerAdapter(Context mContext, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            WeakReference<Context> mContextRef = new WeakReference<>(mContext);
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_UNCHANGED, a data-set change never removes or recreates a page; the
            // fragments that exist are kept.
            return POSITION_UNCHANGED;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
                // The positions here must match the count of 5 returned by getCount(). The pager
                // never asks for a position outside 0 to 4.
                if (position == 0) {
                    fragment = new HomePageFragment(MainActivity.this);
                } else if (position == 1) {
                    fragment = new FavoritesFragment();
                } else if (position == 2) {
                    fragment = new CategoryFragment();
                } else if (position == 3) {
                    fragment = new OfflineFragment();
                } else if (position == 4) {
                    fragment = new SearchFragment();
                } else
                    fragment = null;
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds for this
            // position, so getItem is called only the first time a page is built.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // pageTags keeps the fragment's getTag() value under its position. It is updated
            // every time a page is instantiated.
            this.pageTags.put(position, fragment.getTag());
            return fragment;
        }
    }

    /**
     * Plays whatever PlayerState currently describes: it packs songTitle, prepares the player,
     * starts Services with playAction, starts the notification service, expands the panel and
     * shows pause icons.
     */
    public void startPlayback() {
        // songTitle packs the three fields as "themeName|imageUrl|soundUrl", the same layout the
        // "myvalues" extra is split from in onCreate.
        PlayerState.songTitle = PlayerState.themeName + "|" + PlayerState.imageUrl + "|" + PlayerState.soundUrl;
        String themeurl;
        // currentSong must already be set, through updateDownloadIcon, before this runs. A
        // downloaded item plays from its local soundPath; any other item plays from the remote
        // soundUrl.
        if (!currentSong.downloaded) {
            themeurl = PlayerState.soundUrl;
        } else {
            themeurl = this.currentSong.soundPath;
        }
        // The activity goes in twice, as the Context and as the third argument.
        Services.preparePlayer(this, themeurl, MainActivity.this);
        // The flag is set before the player exists or is ready; togglePlayback and stopPlayback
        // decide what to do from this flag alone.
        PlayerState.playing = true;
        Intent startIntent = new Intent(this, Services.class);
        startIntent.setAction(PlayerState.playAction);
        startService(startIntent);

        // setPlayWhenReady is called only when a player wrapper exists at this point.
        if (Services.player != null) {
            Services.player.player.setPlayWhenReady(true);
        }
        startNotificationService();
        // Unlike setNowPlaying, which only raises a hidden panel to collapsed, this always opens
        // the panel fully.
        this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        playPauseMain.setImageResource(R.drawable.ic_icon_pause);
        playPauseMini.setImageResource(R.drawable.ic_icon_pause_white);
    }

    /**
     * Downloads the current item's sound and thumbnail for offline use. All the work starts in the
     * constructor, and each listener is handed this task, so callers only construct it.
     */
    public class DownloadTask {

        public ThemeItem song;
        public StoragePaths pathHelper;
        public final MainActivity activity = MainActivity.this;

        public DownloadTask(ThemeItem themeItem) {
            pathHelper = new StoragePaths();
            song = themeItem;
            File downloadedSong = new File(song.soundPath);
            // If the sound file exists and its length equals soundSize exactly, only the thumbnail
            // is fetched. Any other length counts as incomplete: with a soundSize of 2048000 and a
            // file of 1500000 bytes, the sound is downloaded again.
            if (downloadedSong.exists()) {

                if (downloadedSong.length() == song.soundSize)
                    startDownload(true);
                else {
                    Log.i("TAGG", "Path : " + pathHelper.getOfflineSongDir());
                    // The file is saved in the offline song directory under the name that
                    // MyApplication.getNameFromPath takes from soundFile.
                    DownloadRequest request = AppGlobals.download(song.soundFile, pathHelper.getOfflineSongDir(), MyApplication.getNameFromPath(song.soundFile)).build();
                    request.withStartListener(new SoundStartListener(this));
                    request.withPauseListener(new SoundPauseListener(this));
                    request.withResponseListener(new SoundResponseListener(this));
                    request.withOnProgressListener(new SoundProgressListener(this));
                    request.execute(new SoundDownloadListener(this));
                }
            } else {
                // When no file exists yet, the same sound request is built as in the size-mismatch
                // case.
                Log.i("TAGG", "Path : " + pathHelper.getOfflineSongDir());
                DownloadRequest request = AppGlobals.download(song.soundFile, pathHelper.getOfflineSongDir(), MyApplication.getNameFromPath(song.soundFile)).build();
                request.withStartListener(new SoundStartListener(this));
                request.withPauseListener(new SoundPauseListener(this));
                request.withResponseListener(new SoundResponseListener(this));
                request.withOnProgressListener(new SoundProgressListener(this));
                request.execute(new SoundDownloadListener(this));
            }

        }

        /**
         * Downloads thumbBig into the same offline directory. alreadyDownloaded reaches
         * ImageProgressListener only, so it is true when the sound was already complete.
         */
        public final void startDownload(boolean alreadyDownloaded) {
            RequestBuilder requestInfo = new RequestBuilder(song.thumbBig, pathHelper.getOfflineSongDir(), MyApplication.getNameFromPath(song.thumbBig));
            DownloadRequest request = new DownloadRequest(requestInfo);
            // Here the listeners are assigned to fields of the request, where the sound request
            // above uses the with methods.
            request.startListener = new ImageStartListener(this);
            request.pauseListener = new ImagePauseListener(this);
            request.onProgressListener = new ImageProgressListener(this, alreadyDownloaded);
            request.execute(new ImageDownloadListener(this));
        }
    }

    /**
     * The static wrappers below pass straight to the instance method or field of the activity
     * given, and do nothing more.
     */
    public static void callDownloadCurrentSong(MainActivity mainActivity) {
        mainActivity.downloadCurrentSong();
    }

    public static boolean callHasStoragePermission(MainActivity mainActivity) {
        return mainActivity.hasStoragePermission();
    }

    public static void callLoadBannerAd(MainActivity mainActivity) {
        mainActivity.loadBannerAd();
    }

    public static void callRequestStoragePermission(MainActivity mainActivity) {
        mainActivity.requestStoragePermission();
    }

    public static void callRestartHideTimer(MainActivity mainActivity) {
        mainActivity.restartHideTimer();
    }

    public static void callSetupViewPager(MainActivity mainActivity) {
        mainActivity.setupViewPager();
    }

    public static void callShowSleepTimerDialog(MainActivity mainActivity) {
        mainActivity.showSleepTimerDialog();
    }

    public static int getHourValue(MainActivity mainActivity) {
        return mainActivity.hourValue;
    }

    public static int getMinuteValue(MainActivity mainActivity) {
        return mainActivity.minuteValue;
    }

    public static Dialog getTimerDialog(MainActivity mainActivity) {
        return mainActivity.timerDialog;
    }

    /**
     * Needs a view with focus: getCurrentFocus() returns null when none has it, and the next line
     * would then throw. HIDE_NOT_ALWAYS leaves a keyboard that was opened explicitly on screen.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Each setter returns the value it has just stored.
     */
    public static int setHourValue(MainActivity mainActivity, int hourValue1) {
        mainActivity.hourValue = hourValue1;
        return hourValue1;
    }

    public static int setMinuteValue(MainActivity mainActivity, int minuteValue1) {
        mainActivity.minuteValue = minuteValue1;
        return minuteValue1;
    }

    /**
     * Reads the state of each network type through AppGlobals.networkState, up to four times per
     * call. downloadCurrentSong uses the result to decide whether a download starts.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the mobile and Wi-Fi networks are checked. The result is true if either is
        // connected or still connecting.
        if (AppGlobals.networkState(conMgr, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTED
                && AppGlobals.networkState(conMgr, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.CONNECTING
                && AppGlobals.networkState(conMgr, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTING
                && AppGlobals.networkState(conMgr, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.CONNECTED) {
            if (AppGlobals.networkState(conMgr, ConnectivityManager.TYPE_MOBILE) != NetworkInfo.State.DISCONNECTED
                    && AppGlobals.networkState(conMgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {
            }
            return false;
        }
        return true;
    }

    /**
     * Pauses through Services, shows the play icons, clears the playing flag, and stops only the
     * notification service; notifications are cancelled both before and after that stop.
     */
    public void stopPlayback() {
        Services.pausePlayback();
        playPauseMain.setImageResource(R.drawable.ic_icon_play);
        playPauseMini.setImageResource(R.drawable.ic_icon_play_white);
        PlayerState.playing = false;
        cancelNotifications();
        Intent startIntent = new Intent(this, Notification_Service_class.class);
        startIntent.setAction(PlayerState.playAction);
        stopService(startIntent);
        cancelNotifications();
    }

    public final boolean hasStoragePermission() {
        // Tests only WRITE_EXTERNAL_STORAGE. downloadCurrentSong does not call this itself.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestStoragePermission() {
        // Request code 1 is the one onRequestPermissionsResult checks before retrying the
        // download.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 1);
    }

    /**
     * Starts a download only for an item not yet downloaded while a network is available. When the
     * network check fails, the same R.string.downloaded toast appears as for a finished item.
     * currentSong must be set beforehand.
     */
    public final void downloadCurrentSong() {
        if (currentSong.downloaded == false && this.isNetworkAvailable()) {
            // The download icon is swapped for the progress donut before the download starts.
            downloadIcon.setVisibility(View.GONE);
            donutProgress.setVisibility(View.VISIBLE);
            // The constructor starts the downloads, so the object is not stored anywhere.
            new DownloadTask(currentSong);
        } else {
            Toast.makeText(MainActivity.this, R.string.downloaded, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new dialog each time it is called. The stored label decides which boxes start
     * checked, and each box's listener gets all six boxes plus the dialog.
     */
    public final void showSleepTimerDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.AppAlertDialogExit);
        View promptsView = LayoutInflater.from(this).inflate(R.layout.dialog_timer, null);
        alertDialogBuilder.setView(promptsView);
        final AlertDialog alertDialog1 = alertDialogBuilder.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        CheckBox fiveCheck = (CheckBox) promptsView.findViewById(R.id.five_checkbox);
        CheckBox tenCheck = (CheckBox) promptsView.findViewById(R.id.ten_checkbox);
        CheckBox fifteenCheck = (CheckBox) promptsView.findViewById(R.id.fifteen_checkbox);
        CheckBox thirtyCheck = (CheckBox) promptsView.findViewById(R.id.thirty_checkbox);
        CheckBox fourtyfiveCheck = (CheckBox) promptsView.findViewById(R.id.fourtyfive_checkbox);
        CheckBox oneHourCheck = (CheckBox) promptsView.findViewById(R.id.onehour_checkbox);
        Button customTimer = (Button) promptsView.findViewById(R.id.customTimer);
        Button canceltimer = (Button) promptsView.findViewById(R.id.canceltimer);
        RelativeLayout cencelView = (RelativeLayout) promptsView.findViewById(R.id.cancel_timer_layout);
        RelativeLayout customView = (RelativeLayout) promptsView.findViewById(R.id.custom_timer_layout);
        // The stored label is matched ignoring case against fixed labels. The default "Cancel
        // Timer" matches none of them, so every box keeps its layout state.
        selectedTime = preferences.preferences.getString("pref_key_selected_time", "Cancel Timer");
        // For example, a stored "30 Minutes" leaves only thirtyCheck checked.
        if (selectedTime.equalsIgnoreCase("05 Minutes")) {
            fiveCheck.setChecked(true);
            tenCheck.setChecked(false);
            fifteenCheck.setChecked(false);
            thirtyCheck.setChecked(false);
            fourtyfiveCheck.setChecked(false);
            oneHourCheck.setChecked(false);

        } else if (selectedTime.equalsIgnoreCase("10 Minutes")) {
            fiveCheck.setChecked(false);
            tenCheck.setChecked(true);
            fifteenCheck.setChecked(false);
            thirtyCheck.setChecked(false);
            fourtyfiveCheck.setChecked(false);
            oneHourCheck.setChecked(false);
        } else if (selectedTime.equalsIgnoreCase("15 Minutes")) {
            fiveCheck.setChecked(false);
            tenCheck.setChecked(false);
            fifteenCheck.setChecked(true);
            thirtyCheck.setChecked(false);
            fourtyfiveCheck.setChecked(false);
            oneHourCheck.setChecked(false);
        } else if (selectedTime.equalsIgnoreCase("25 Minutes")) {
            fiveCheck.setChecked(false);
            tenCheck.setChecked(false);
            fifteenCheck.setChecked(false);
            thirtyCheck.setChecked(false);
            fourtyfiveCheck.setChecked(false);
            oneHourCheck.setChecked(false);
        } else if (selectedTime.equalsIgnoreCase("30 Minutes")) {
            fiveCheck.setChecked(false);
            tenCheck.setChecked(false);
            fifteenCheck.setChecked(false);
            thirtyCheck.setChecked(true);
            fourtyfiveCheck.setChecked(false);
            oneHourCheck.setChecked(false);
        } else if (selectedTime.equalsIgnoreCase("45 Minutes")) {
            fiveCheck.setChecked(false);
            tenCheck.setChecked(false);
            fifteenCheck.setChecked(false);
            thirtyCheck.setChecked(false);
            fourtyfiveCheck.setChecked(true);
            oneHourCheck.setChecked(false);
        } else if (selectedTime.equalsIgnoreCase("1 Hours")) {
            tenCheck.setChecked(false);
            fifteenCheck.setChecked(false);
            thirtyCheck.setChecked(false);
            fourtyfiveCheck.setChecked(false);
            oneHourCheck.setChecked(true);
        }
        // The custom-timer button gets the dialog as well, so its listener can act on this dialog.
        customTimer.setOnClickListener(new CustomTimerListener(this, alertDialog1));
        fiveCheck.setOnClickListener(new FiveMinuteTimerListener(this, fiveCheck, tenCheck, fifteenCheck, thirtyCheck, fourtyfiveCheck, oneHourCheck, alertDialog1));
        tenCheck.setOnClickListener(new TenMinuteTimerListener(this, fiveCheck, tenCheck, fifteenCheck, thirtyCheck, fourtyfiveCheck, oneHourCheck, alertDialog1));
        fifteenCheck.setOnClickListener(new FifteenMinuteTimerListener(this, fiveCheck, tenCheck, fifteenCheck, thirtyCheck, fourtyfiveCheck, oneHourCheck, alertDialog1));
        thirtyCheck.setOnClickListener(new ThirtyMinuteTimerListener(this, fiveCheck, tenCheck, fifteenCheck, thirtyCheck, fourtyfiveCheck, oneHourCheck, alertDialog1));
        fourtyfiveCheck.setOnClickListener(new FortyFiveMinuteTimerListener(this, fiveCheck, tenCheck, fifteenCheck, thirtyCheck, fourtyfiveCheck, oneHourCheck, alertDialog1));
        oneHourCheck.setOnClickListener(new OneHourTimerListener(this, fiveCheck, tenCheck, fifteenCheck, thirtyCheck, fourtyfiveCheck, oneHourCheck, alertDialog1));
        // The show call is skipped when the activity is already finishing.
        if (!isFinishing()) {
            alertDialog1.show();
        }

        // The cancel button's listener is attached after the guarded show, and also receives the
        // dialog.
        canceltimer.setOnClickListener(new CancelTimerListener(this, alertDialog1));
        alertDialog1.show();

    }

    /**
     * Updates the icon and also replaces currentSong, so it has to run before startPlayback or
     * downloadCurrentSong uses the item. item must not be null.
     */
    public void updateDownloadIcon(ThemeItem item) {
        currentSong = item;
        if (currentSong.downloaded) {
            downloadIcon.setImageResource(R.drawable.ic_icon_offlines_done);
        } else {
            downloadIcon.setImageResource(R.drawable.ic_icon_offlines);
        }
    }

    /**
     * Chooses one background effect by number: 1 rings, 2 Ken Burns, 3 bubbles, 4 sky, 5 grav, 6
     * ripple, 8 snow. Any other value, 7 and 0 included, gives the snowfall default. Each branch
     * shows its own layer and hides the others.
     */
    public void setScreenMode(int bgPrefrence) {
        switch (bgPrefrence) {
            case 1:
                playCircleAnimation();
                break;
            case 2:
                // Mode 2 alone hides backgroundImage and loads the image into kenBurnsView, after
                // resuming its motion.
                backgroundImage.setVisibility(View.GONE);
                viewAnimator.setVisibility(View.GONE);
                vusikView.setVisibility(View.GONE);
                gravView.setVisibility(View.GONE);
                kenBurnsView.setVisibility(View.VISIBLE);
                kenBurnsView.resume();
                Glide.with(this).load(PlayerState.imageUrl).into(kenBurnsView);
                skyTimeBackground.setVisibility(View.GONE);
                rippleBackground.setVisibility(View.GONE);
                snowView.setVisibility(View.GONE);
                snowFallView.setVisibility(View.GONE);
                break;
            case 3:
                // Three copies of the bubble drawable are handed to vusikView, which is started
                // before it is made visible.
                vusikView.setImages(new int[]{
                        R.drawable.bubble,
                        R.drawable.bubble, R.drawable.bubble}).start();
                Glide.with(this).load(PlayerState.imageUrl).into(backgroundImage);
                vusikView.setVisibility(View.VISIBLE);
                backgroundImage.setVisibility(View.VISIBLE);
                viewAnimator.setVisibility(View.GONE);
                kenBurnsView.setVisibility(View.GONE);
                gravView.setVisibility(View.GONE);
                skyTimeBackground.setVisibility(View.GONE);
                rippleBackground.setVisibility(View.GONE);
                snowView.setVisibility(View.GONE);
                snowFallView.setVisibility(View.GONE);
                break;
            case 4:
                showSkyBackground();
                break;
            case 5:
                // The grav effect is started first and drawn over backgroundImage, which gets the
                // current image.
                gravView.setVisibility(View.VISIBLE);
                gravView.start();
                Glide.with(this).load(PlayerState.imageUrl).into(backgroundImage);
                vusikView.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                viewAnimator.setVisibility(View.GONE);
                kenBurnsView.setVisibility(View.GONE);
                skyTimeBackground.setVisibility(View.GONE);
                rippleBackground.setVisibility(View.GONE);
                snowView.setVisibility(View.GONE);
                snowFallView.setVisibility(View.GONE);
                break;
            case 6:
                showRippleBackground();
                break;
            case 8:
                showSnowBackground();
                break;
            default:
                showDefaultBackground();
                break;
        }
    }

    /**
     * Shows the current theme name in both title views, clears both song views and loads the image
     * into the mini player. A hidden panel is raised to collapsed; an expanded or collapsed panel
     * keeps its state.
     */
    public void setNowPlaying(int screenMode) {
        radioName.setText(PlayerState.themeName);
        miniRadioName.setText(PlayerState.themeName);
        songName.setText("");
        miniSongName.setText("");
        Glide.with(this).load(PlayerState.imageUrl).into(miniImage);
        // Background mode follows the screenMode argument; every caller in this class passes 1.
        this.setScreenMode(screenMode);
        if (this.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            dragView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered for two actions. PLAY_ACTION toggles playback; destroyAction stops playback and
     * the notification service and interrupts the ThreadInterruptor thread.
     */
    public class PlayPause extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction() returns null for an intent without an action, and then this comparison
            // would throw.
            if (action.equalsIgnoreCase(PLAY_ACTION)) {
                MainActivity.this.togglePlayback();
            } else if (action.equalsIgnoreCase(PlayerState.destroyAction)) {
                // The same steps as stopPlaybackOnError; any exception is logged, not rethrown.
                try {
                    MainActivity.this.stopPlayback();
                    MainActivity.this.cancelNotifications();
                    Intent serviceintent = new Intent(MainActivity.this, Notification_Service_class.class);
                    serviceintent.setAction(PlayerState.playAction);
                    MainActivity.this.stopService(serviceintent);
                    MainActivity.this.cancelNotifications();
                    ThreadInterruptor.getInstance().interrupt();
                } catch (Exception e) {
                    Log.i("TAG", "Exception : " + e.getMessage());
                }

            }
        }
    }

    /**
     * Flips playback from PlayerState.playing, swaps both icons to match, and in both branches
     * then starts the notification service with playAction.
     */
    public void togglePlayback() {

        // Pausing goes through Services.pausePlayback; resuming calls setPlayWhenReady on the
        // player directly.
        if (PlayerState.playing) {
            Services.pausePlayback();
            playPauseMain.setImageResource(R.drawable.ic_icon_play);
            playPauseMini.setImageResource(R.drawable.ic_icon_play_white);
            PlayerState.playing = false;
            Intent serviceintent = new Intent(this, Notification_Service_class.class);
            serviceintent.setAction(PlayerState.playAction);
            startService(serviceintent);
        } else {
            // Resume happens only when a player wrapper exists, but the icons and flag change in
            // either case.
            if (Services.player != null) {
                Services.player.player.setPlayWhenReady(true);
            }
            playPauseMain.setImageResource(R.drawable.ic_icon_pause);
            playPauseMini.setImageResource(R.drawable.ic_icon_pause_white);
            PlayerState.playing = true;
            Intent serviceintent = new Intent(this, Notification_Service_class.class);
            serviceintent.setAction(PlayerState.playAction);
            startService(serviceintent);
        }
    }

    public void startNotificationService() {
        // Carries playAction, the same action togglePlayback sends.
        Intent serviceintent = new Intent(this, Notification_Service_class.class);
        serviceintent.setAction(PlayerState.playAction);
        startService(serviceintent);
    }
    /**
     * Frame around the three rings; only playCircleAnimation makes it visible, and every other
     * background mode hides it.
     */
    public FrameLayout viewAnimator;


    /**
     * Applies AppGlobals.getLocale() to the resources' configuration. It then calls
     * onConfigurationChanged directly so the two hard-coded labels reload in the new language.
     */
    public void updateLocale() {
        Locale locale = AppGlobals.getLocale();
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        this.onConfigurationChanged(config);
    }

    /**
     * Turns off paging by swipe, so pages change only through setCurrentItem. The offscreen limit
     * of 5 covers all five pages, so none is destroyed while switching. Listeners and the page
     * transformer are attached before the adapter.
     */
    public final void setupViewPager() {
        Log.i("TAGV", "setupviewpager");
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        viewPager.setPageTransformer(false, new MainPageTransformer(this));

    }

    /**
     * The image is loaded into backgroundImage, but that view is then hidden, so only the ripple
     * layer shows.
     */
    public void showRippleBackground() {
        rippleBackground.startRippleAnimation();
        Glide.with(this).load(PlayerState.imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(View.GONE);
        rippleBackground.setVisibility(View.VISIBLE);
        viewAnimator.setVisibility(View.GONE);
        kenBurnsView.setVisibility(View.GONE);
        vusikView.setVisibility(View.GONE);
        gravView.setVisibility(View.GONE);
        skyTimeBackground.setVisibility(View.GONE);
        snowView.setVisibility(View.GONE);
        snowFallView.setVisibility(View.GONE);
    }

    /**
     * Mode 8 uses snowView over the image; the default mode uses snowFallView instead.
     */
    public void showSnowBackground() {
        Glide.with(this).load(PlayerState.imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
        snowView.setVisibility(View.VISIBLE);
        rippleBackground.setVisibility(View.GONE);
        viewAnimator.setVisibility(View.GONE);
        kenBurnsView.setVisibility(View.GONE);
        vusikView.setVisibility(View.GONE);
        gravView.setVisibility(View.GONE);
        skyTimeBackground.setVisibility(View.GONE);
        snowFallView.setVisibility(View.GONE);
    }

    /**
     * Each ring grows from 1.0 to 1.7 and fades from 1 to 0 over 5100 ms, repeating from the start
     * forever. The delays of 0, 1700 and 3400 ms are thirds of 5100, so the three rings pulse
     * evenly spaced.
     */
    public void playCircleAnimation() {
        AnimationBuilder oneCircle = ViewAnimator.animate(circleOne);
        oneCircle.property("scaleX", 1.0f, 1.7f);
        oneCircle.property("scaleY", 1.0f, 1.7f);
        oneCircle.property("alpha", 1.0f, 0.0f);
        // These settings are written to the builder's viewAnimator fields directly, not through
        // builder methods.
        oneCircle.viewAnimator.duration = 5100;
        oneCircle.viewAnimator.repeatCount = ValueAnimator.INFINITE;
        oneCircle.viewAnimator.repeatMode = ValueAnimator.RESTART;
        circleOneAnimator = oneCircle.getViewAnimator();
        AnimationBuilder twoCircle = ViewAnimator.animate(circleTwo);
        twoCircle.property("scaleX", 1.0f, 1.7f);
        twoCircle.property("scaleY", 1.0f, 1.7f);
        twoCircle.property("alpha", 1.0f, 0.0f);
        twoCircle.viewAnimator.duration = 5100;
        twoCircle.viewAnimator.repeatCount = ValueAnimator.INFINITE;
        twoCircle.viewAnimator.repeatMode = ValueAnimator.RESTART;
        twoCircle.startDelay(1700L);
        circleTwoAnimator = twoCircle.getViewAnimator();
        AnimationBuilder threeCircle = ViewAnimator.animate(circleThree);
        threeCircle.property("scaleX", 1.0f, 1.7f);
        threeCircle.property("scaleY", 1.0f, 1.7f);
        threeCircle.property("alpha", 1.0f, 0.0f);
        threeCircle.viewAnimator.duration = 5100;
        threeCircle.viewAnimator.repeatCount = ValueAnimator.INFINITE;
        threeCircle.viewAnimator.repeatMode = ValueAnimator.RESTART;
        threeCircle.startDelay(3400L);
        circleThreeAnimator = threeCircle.getViewAnimator();
        // Each animator starts only if the builder returned one.
        if (circleOneAnimator != null) {
            circleOneAnimator.start();
        }
        if (circleTwoAnimator != null) {
            circleTwoAnimator.start();
        }
        if (circleThreeAnimator != null) {
            circleThreeAnimator.start();
        }

        // The rings play over backgroundImage, with every other effect layer hidden.
        Glide.with(this).load(PlayerState.imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
        viewAnimator.setVisibility(View.VISIBLE);
        kenBurnsView.setVisibility(View.GONE);
        vusikView.setVisibility(View.GONE);
        gravView.setVisibility(View.GONE);
        skyTimeBackground.setVisibility(View.GONE);
        rippleBackground.setVisibility(View.GONE);
        snowView.setVisibility(View.GONE);
        snowFallView.setVisibility(View.GONE);
    }

    /**
     * Cancelling first keeps just one hide timer running. The new timer lasts 5000 ms with 1000 ms
     * ticks, so each touch gives the overlay another five seconds.
     */
    public final void restartHideTimer() {
        if (this.hideTimer != null) {
            this.hideTimer.cancel();
        }
        this.hideTimer = new OverlayHideCountDownTimer(this, 5000, 1000).start();
    }

    /**
     * Runs from onPlayerError. Any exception while stopping is logged under "TAG" and not
     * rethrown.
     */
    public void stopPlaybackOnError() {
        try {
            stopPlayback();
            cancelNotifications();
            Intent serviceintent = new Intent(this, Notification_Service_class.class);
            serviceintent.setAction(PlayerState.playAction);
            stopService(serviceintent);
            cancelNotifications();
            ThreadInterruptor.getInstance().interrupt();
        } catch (Exception e) {
            Log.i("TAG", "Exception : " + e.getMessage());
        }
    }

    /**
     * Fixed sky settings: early night, with the star line, planet and stars visible, planet
     * position 111 and planet speed 50.
     */
    public void showSkyBackground() {
        this.skyTimeBackground.setTimeOfDay(SkyTimeBackgroundView.TimeOfDay.EARLY_NIGHT);
        this.skyTimeBackground.setStarLineVisibility(true);
        this.skyTimeBackground.setPlanetPosition(111);
        this.skyTimeBackground.setPlanetVisibility(true);
        this.skyTimeBackground.setPlanetSpeed(50);
        this.skyTimeBackground.setStarVisibility(true);
        Glide.with(this).load(PlayerState.imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
        skyTimeBackground.setVisibility(View.VISIBLE);
        viewAnimator.setVisibility(View.GONE);
        kenBurnsView.setVisibility(View.GONE);
        vusikView.setVisibility(View.GONE);
        gravView.setVisibility(View.GONE);
        rippleBackground.setVisibility(View.GONE);
        snowView.setVisibility(View.GONE);
        snowFallView.setVisibility(View.GONE);
    }

    /**
     * Shows the filled or empty heart according to FavoriteStore's membership test for this item.
     */
    public void updateFavouriteIcon(ThemeItem item) {
        if (FavoriteStore.getInstance(MainActivity.this).isFavorite(item)) {
            favouriteIcon.setImageResource(R.drawable.ic_icon_favourite);
        } else {
            favouriteIcon.setImageResource(R.drawable.ic_icon_favourite_emty);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so views under the
        // root still get it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setOverlayVisible(true);
            restartHideTimer();
        }
        return false;
    }

    /**
     * Fallback background: the image with snowFallView over it and every other layer hidden.
     */
    public final void showDefaultBackground() {
        Glide.with(this).load(PlayerState.imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
        snowView.setVisibility(View.GONE);
        rippleBackground.setVisibility(View.GONE);
        viewAnimator.setVisibility(View.GONE);
        kenBurnsView.setVisibility(View.GONE);
        vusikView.setVisibility(View.GONE);
        gravView.setVisibility(View.GONE);
        skyTimeBackground.setVisibility(View.GONE);
        snowFallView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        try {
            if (isLoading) {
                miniRadioName.setText("Buffering....");
                radioName.setText("Buffering....");
                playPauseMain.setImageResource(R.drawable.ic_icon_play);
                playPauseMini.setImageResource(R.drawable.ic_icon_play_white);
            } else {
                playPauseMain.setImageResource(R.drawable.ic_icon_pause);
                playPauseMini.setImageResource(R.drawable.ic_icon_pause_white);
                miniRadioName.setText(PlayerState.themeName);
                radioName.setText(PlayerState.themeName);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The remaining player callbacks are left empty; only loading changes and errors change this
     * screen.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.i("TAGGG", "onPlayerError : " + error.getMessage());
        Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        stopPlaybackOnError();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(AppGlobals.configureBaseContext(context));
    }

    /**
     * Works on the window of the activity given: the status bar turns transparent and the gradient
     * drawable becomes the window background.
     */
    public void setupWindowTransparency(Activity mainActivity) {

        int i = Build.VERSION.SDK_INT;
        Window window = mainActivity.getWindow();
        Drawable background = mainActivity.getResources().getDrawable(R.drawable.btn_gradiant_header_bg);
        // The window draws the system bar backgrounds, so the transparent status bar color set
        // next takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mainActivity.getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
    }

    /**
     * Mode 0 clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so status-bar icons are drawn light, and
     * reapplies the transparent window. Any other value sets the flag for dark icons and colors
     * the bar mainbg. Only that one bit changes, by and-not or by or.
     */
    public void applyUiVisibility(int mode) {
        if (mode == 0) {
            setupWindowTransparency(this);
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            int i = Build.VERSION.SDK_INT;
            Window window = getWindow();
            int flags = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(getResources().getColor(R.color.mainbg));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                return;
            } else {
                downloadCurrentSong();
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 2 || viewPager.getCurrentItem() == 3 || viewPager.getCurrentItem() == 4) {
            viewPager.setCurrentItem(0);
        } else if (this.exitPressed) {
            super.onBackPressed();
        } else {
            this.exitPressed = true;
            Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        this.sleepTimerText.setText(getString(R.string.sleep_timer));
        this.minimizeText.setText(getString(R.string.minimize));
        super.onConfigurationChanged(configuration);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Cancels notification id 901 and then every notification this app has posted.
     */
    public void cancelNotifications() {
        ((NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancel(901);
        ((NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    public void onPostCreate(Bundle saveBundle) {
        super.onPostCreate(saveBundle);
    }

    /**
     * true shows the overlay; false removes it from the layout with GONE.
     */
    public void setOverlayVisible(boolean value) {
        if (value) {
            this.backgroundOverlay.setVisibility(View.VISIBLE);
            return;
        }
        this.backgroundOverlay.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    public void showSnackbar(String message) {
        Snackbar snack = Snackbar.make(snackbarLayout, message, Snackbar.LENGTH_SHORT);
        snack.show();
    }

    /**
     * An item that is already in the list is removed before it is added, so it is not added beside
     * its old entry. The item comes from PlayerState.currentItem, not from currentSong.
     */
    public void saveCurrentSong() {
        if (RecentStore.getInstance(MainActivity.this).isRecent(PlayerState.currentItem)) {
            RecentStore.getInstance(MainActivity.this).removeRecent(PlayerState.currentItem);
        }
        RecentStore.getInstance(MainActivity.this).addRecent(PlayerState.currentItem);
    }

    public void startSleepTimer(int minutes) {
        // The first timer is a FirstSleepCountDownTimer. Every later call cancels the running
        // timer and starts a RestartedSleepCountDownTimer, so only one is ever active. minutes is
        // passed through unchanged, widened to long.
        if (this.sleepCountDown != null) {
            this.sleepCountDown.cancel();
            this.sleepCountDown = new RestartedSleepCountDownTimer(this, (long) minutes, 1000).start();
            return;
        }
        this.sleepCountDown = new FirstSleepCountDownTimer(this, (long) minutes, 1000).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (updateManager != null) {
            updateManager.checkUpdateState();
        }
        if (LanguageActivity.languageChanged) {
            setupWindowTransparency(this);
            updateLocale();
            new SetupViewPagerTask().execute(new Void[0]);
            LanguageActivity.languageChanged = false;
        }
    }
}
