package app.mixer.dialog;

import android.view.View;
import android.widget.PopupWindow;

import com.andrelex.R;

import app.mixer.listeners.TimerMenuListener;

public final class TimerPopupDismissListener implements PopupWindow.OnDismissListener {
   public final TimerSelectionHost listener;
   
   public TimerPopupDismissListener(TimerSelectionHost listener) {
      this.listener = listener;
   }
   
   /**
    * The overlay is always hidden. The timer text stays visible only while timerSeconds is more than
    * zero; otherwise it is reset to the default label and hidden.
    */
   @Override public void onDismiss() {
      TimerMenuListener menu = (TimerMenuListener) this.listener;
      menu.activity.viewDim.setVisibility(View.GONE);
      if (menu.activity.timerSeconds > 0) {
         menu.activity.timerText.setVisibility(View.VISIBLE);
      } else {
         menu.activity.timerText.setText(menu.activity.getText(R.string.timer));
         menu.activity.timerText.setVisibility(View.GONE);
      }
   }
}
