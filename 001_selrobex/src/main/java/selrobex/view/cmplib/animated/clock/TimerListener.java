/*
 * Callback that a ClockTimer invokes after each interval, passing itself.
 */
package selrobex.view.cmplib.animated.clock;

public interface TimerListener {
	public void timeElapsed(ClockTimer t);
}
