package de.cynotor.deepdark;

/**
 * Measures the server's ticks per second. The plug-in schedules it to run every tick; each run
 * records the time, and getTPS divides the ticks of the last window by the time they took.
 */
public class Lag implements Runnable {

	/**
	 * One second of ticks at full speed, so a lag shows within a second and is forgotten within one.
	 */
	private static final int WINDOW = 20;
	private static final long[] TICKS = new long[WINDOW + 1];
	private static int count = 0;

	@Override
	public void run() {
		TICKS[count % TICKS.length] = System.nanoTime();
		count++;
	}

	public static double getTPS() {
		// Until two ticks are recorded nothing was measured, so the nominal 20 is given.
		if(count < 2) return 20;
		int ticks = Math.min(count - 1, WINDOW);
		long elapsed = TICKS[(count - 1) % TICKS.length] - TICKS[(count - 1 - ticks) % TICKS.length];
		return ticks * 1e9 / elapsed;
	}
}
