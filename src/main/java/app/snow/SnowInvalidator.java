/*
 * Runnable that calls invalidate on its SnowView so the view redraws.
 */
package app.snow;

import com.example.meditationrelaxation.view.SnowView;

public class SnowInvalidator implements Runnable {

	public final SnowView view;

	public SnowInvalidator(SnowView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.invalidate();
	}
}
