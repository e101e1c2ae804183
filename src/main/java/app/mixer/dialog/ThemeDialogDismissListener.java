/*
 * When the theme dialog is dismissed, it refreshes every ThemeListFragment currently held by the
 * host activity's fragment manager, so their grids redraw. The host must be a MixerCallback at
 * runtime, because its activity is reached through that cast.
 */
package app.mixer.dialog;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.mixer.fragment.ThemeListFragment;
import app.mixer.listeners.MixerCallback;

public final class ThemeDialogDismissListener implements DialogInterface.OnDismissListener {
   public final MixerHost host;
   
   public ThemeDialogDismissListener(MixerHost host) {
      this.host = host;
   }
   
   @Override public void onDismiss(DialogInterface dialog) {
      // refresh the theme lists of all added fragments
      for(Fragment fragment : ((MixerCallback) this.host).activity.getSupportFragmentManager().getFragments()) {
         // Fragments of other types are skipped.
         if(fragment instanceof ThemeListFragment){
            RecyclerView.Adapter adapter = ((ThemeListFragment) fragment).adapter;
            // adapter stays null until the fragment's onViewCreated has run.
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }
         }
      }
   }
}
