package com.andrelex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does (the README's start command, not a test): the manifest's
 * application, then its launcher activity, then each activity that the last one starts, printing
 * the screen each step reaches. The main looper runs a few seconds of app time per screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("application: " + application.getClass().getName());
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        for (int step = 1; intent != null && step <= 10; step++) {
            ResolveInfo info = application.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(application.getPackageName())) {
                System.out.println("step " + step + ": leaves the app with " + intent);
                return;
            }
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("step " + step + ": " + screen.getName() + (activity.isFinishing() ? " (finished)" : " (showing)"));
            intent = shadowOf(application).getNextStartedActivity();
        }
    }
}
