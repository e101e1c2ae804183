/*
 * Runnable that calls invalidate on its SnowFallView when run, asking for a redraw.
 */
package app.snow;

import com.example.meditationrelaxation.view.SnowFallView;

public class SnowFallInvalidator implements Runnable {

	public final SnowFallView view;

	public SnowFallInvalidator(SnowFallView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
