package app.alarm.edit;

import android.util.Log;

public class AlarmAdListener extends c.j.b.b.a.b_2 {
	public AlarmAdListener(AlarmEditFragment fragment) {}

	/**
	 * Callbacks only log. Load success or failure changes nothing else.
	 */
	@Override
	public void d() {
		Log.d("Ads", "onAdLoaded");
	}

	@Override
	public void a(int errorCode) {
		Log.d("Ads", "onAdFailedToLoad");
	}
}
