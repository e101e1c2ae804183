package app.mixer.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.mixer.listeners.MixerCallback;
import app.mixer.sound.NowPlayingAdapter;

/**
 * host must be a MixerCallback, or onClick throws ClassCastException.
 */
public final class ClearAllClickListener implements View.OnClickListener {
   public final MixerHost host;
   public final NowPlayingAdapter adapter;
   public final AlertDialog dialog;
   
   public ClearAllClickListener(MixerHost host, NowPlayingAdapter adapter, AlertDialog dialog) {
      this.host = host;
      this.adapter = adapter;
      this.dialog = dialog;
   }
   
   /**
    * Order: press the activity's clear button, refresh the adapter, then close the dialog.
    */
   @Override public void onClick(View v) {
      ((MixerCallback)this.host).activity.clearText.performClick();
      // notify the adapter's observers that the data changed
      this.adapter.notifyDataSetChanged();
      this.dialog.dismiss();
   }
}
