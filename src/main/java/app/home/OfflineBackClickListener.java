/*
 * Toolbar navigation handler for OfflineFragment that passes the click to the host activity's back
 * handling while the fragment is attached.
 */
package app.home;

import android.view.View;

public class OfflineBackClickListener implements View.OnClickListener {
    public final OfflineFragment offlineFragment;

    public OfflineBackClickListener(OfflineFragment fragment) {
        this.offlineFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.offlineFragment.getActivity().onBackPressed();
    }
}
