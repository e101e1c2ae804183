package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.andrelex.R;

/**
 * Opens the privacy policy (the address is the string resource privacy_policy_url) in a browser.
 * Used by the intro's last page and by the settings screen.
 */
public class PrivacyLinkListener implements View.OnClickListener {

    public final Context context;

    public PrivacyLinkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }
}
