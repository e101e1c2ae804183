package app.home;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public BackClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
    /**
     * The toolbar's navigation click is handed to onBackPressed().
     */
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
