/*
 * Builds a plain-text share intent with the app name as subject and a store link as text. It then
 * opens the intent through a chooser titled with the share string, so the user picks the target
 * app.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.AboutActivity;

/**
 * Click listener on the about screen that offers the app's store link to a sharing app.
 */
public class ShareAppClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public ShareAppClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The link is built from the running package name, not from a fixed id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }
}
