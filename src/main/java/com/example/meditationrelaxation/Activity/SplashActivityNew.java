/*
 * Launch screen that records itself in MyApplication.splashActivity, so the application can finish
 * it when opening the main screen, then routes on the is_first_time preference. On a first run it
 * goes straight to helpActivity and finishes; otherwise it posts SplashDelayTask after the stored
 * delay. The button offers its own path through SplashStartListener.
 */
package com.example.meditationrelaxation.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppGlobals;

import app.ui.listeners.SplashDelayTask;
import app.ui.listeners.SplashStartListener;
import app.reminder.PrefsStore;

import com.andrelex.R;
import com.example.meditationrelaxation.Application.MyApplication;

public class SplashActivityNew extends AppCompatActivity {

    public PrefsStore preferenceHelper;
    public Button btnSPlashmain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.splashActivity = SplashActivityNew.this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_splash_new);
        preferenceHelper = PrefsStore.getInstance(SplashActivityNew.this);
        // Delay in milliseconds for Handler.postDelayed; 1500 when no value is stored.
        int waitingTime = PrefsStore.getInstance(SplashActivityNew.this).preferences.getInt("pref_key_waiting_splash", 1500);

        if (preferenceHelper.preferences.getBoolean("is_first_time", true)) {
            Intent startIntent = new Intent(SplashActivityNew.this, helpActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startIntent);
            // Finishing here keeps the splash out of the back stack; the button below is still
            // wired on this path.
            finish();

        } else {
            Log.d("WaitingTime", "WaitingTime : " + waitingTime);
            new Handler().postDelayed(new SplashDelayTask(this), waitingTime);
        }

        btnSPlashmain = (Button) findViewById(R.id.btnSPlashmain);
        btnSPlashmain.setOnClickListener(new SplashStartListener(this));


    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(AppGlobals.configureBaseContext(base));
    }
}
