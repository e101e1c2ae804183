package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.example.meditationrelaxation.Activity.AboutActivity;

/**
 * Click listener on the about screen that opens the app's page in the market app.
 * Shows a toast when no market app is found.
 */
public class RateAppClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    /**
     * Class constructor.
     */
    public RateAppClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The package name comes from the running app, so the link follows the installed package
        // id.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // With no app to handle market: links, startActivity throws ActivityNotFoundException;
        // this is caught and shown as a toast.
        try {

            activity.startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {

            Toast.makeText(activity, " unable to find market app",
                    Toast.LENGTH_LONG).show();

        }
    }
}
