/*
 * Daemon thread, started by its own constructor, that sleeps interval milliseconds per loop and
 * calls the listener on this thread whenever running is set.
 */
package selrobex.view.cmplib.animated.clock;

public class ClockTimer extends Thread {
	private volatile boolean running = true;

	private TimerListener target;

	private int interval;

	public ClockTimer(int delay, TimerListener listener) {
		this.target = listener;
		this.interval = delay;
		this.setDaemon(true);
		this.start();
	}

	public void run() {
		try {
			while (!this.interrupted()) {
				sleep(interval);
				if (isRunning()) {
					target.timeElapsed(this);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}
}
