package app.mixer.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.mixer.listeners.MixerCallback;
import app.mixer.sound.NowPlayingAdapter;

/**
 * host must be a MixerCallback, or onClick throws ClassCastException.
 */
public final class MixerClickListener implements View.OnClickListener {
   public final MixerHost host;
   public final NowPlayingAdapter player;
   public final AlertDialog dialog;
   
   public MixerClickListener(MixerHost host, NowPlayingAdapter player, AlertDialog dialog) {
      this.host = host;
      this.player = player;
      this.dialog = dialog;
   }
   
   /**
    * Order: press the activity's clear button, refresh the adapter, then close the dialog.
    */
   @Override public void onClick(View v) {
      ((MixerCallback)this.host).activity.clearText.performClick();
      // notify the adapter's observers that the data changed
      ((NowPlayingAdapter)this.player).notifyDataSetChanged();
      this.dialog.dismiss();
   }
}
