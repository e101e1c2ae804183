/*
 * Runnable that loads the fragment's banner ad when run, via AlarmEditFragment.loadBannerAd.
 */
package app.alarm.edit;

public class AdLoadTask implements Runnable {
	public final AlarmEditFragment fragment;

	public AdLoadTask(AlarmEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AlarmEditFragment.loadBannerAd(fragment);
	}
}
