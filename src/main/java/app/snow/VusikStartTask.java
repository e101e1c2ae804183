/*
 * Runnable that starts a VusikView. It marks the view START, creates its VusikThread if none
 * exists, and fills a fresh Thunder array with getMaxThunders entries. It then starts the thread
 * if the thread is not alive and marks the view RUNNING.
 */
package app.snow;

import com.example.meditationrelaxation.view.VusikView;

public class VusikStartTask implements Runnable {
	public final VusikView view;

	public VusikStartTask(VusikView view) {
		this.view = view;
	}

	@Override
	public void run() {

		VusikView.setState(view, VusikView.State.START);

		if (VusikView.getVusik(view) == null) {
			VusikView.setVusik(view, view.new VusikThread(null));
		}
		VusikView.setThunders(view, new VusikView.Thunder[VusikView.getMaxThunders(view)]);
		for (int i = 0; i < VusikView.getThunders(view).length; ++i) {
			VusikView.getThunders(view)[i] = view.new Thunder();
		}

		if (VusikView.getState(view) == VusikView.State.START) {
			if (!VusikView.getVusik(view).isAlive()) {
				VusikView.getVusik(view).start();
			}

			VusikView.setState(view, VusikView.State.RUNNING);
		}
	}
}
