/*
 * Click handler that starts the settings screen. It builds the explicit intent from the home
 * fragment's activity and starts it through the fragment, which must be attached.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.example.meditationrelaxation.Activity.SettingsScreen;

public class SettingsClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;
    public SettingsClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), SettingsScreen.class));
    }
}
