/*
 * Ad listener that only logs, under the tag "Ads", whether the banner loaded or failed; it ignores
 * the fragment it is given.
 */
package app.alarm.edit;

import android.util.Log;

public class AlarmAdListener extends com.google.android.gms.ads.AdListener {
	public AlarmAdListener(AlarmEditFragment fragment) {}

	@Override
	public void onAdLoaded() {
		Log.d("Ads", "onAdLoaded");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d("Ads", "onAdFailedToLoad");
	}
}
