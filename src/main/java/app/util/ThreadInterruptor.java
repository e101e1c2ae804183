/*
 * Keeps one lazily created shared instance whose interrupt call stops the stored worker thread and
 * clears the running flag.
 */
package app.util;

public class ThreadInterruptor {
	public Thread worker;
	public boolean running = false;
	public static ThreadInterruptor instance;

	static {
		ThreadInterruptor.class.getName();
	}

	public ThreadInterruptor() {
		String playerLabel = PlayerType.VLC.label;
	}

	public static ThreadInterruptor getInstance() {
		if (instance == null) {
			instance = new ThreadInterruptor();
		}

		return instance;
	}

	public void interrupt() {
		// Does nothing unless running is set, a worker exists and that worker is not already
		// interrupted.
		if (this.running && this.worker != null && !this.worker.isInterrupted()) {
			this.worker.interrupt();
			this.running = false;
		}

	}
}
