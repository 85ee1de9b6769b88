// Stand-in for the Bukkit API's scheduled task: when it runs next, its period and whether it is cancelled.
package org.bukkit.scheduler;

public class BukkitTask {

	private final int id;
	final Runnable runnable;
	long nextTick;
	final long period;
	boolean cancelled;

	BukkitTask(int id, Runnable runnable, long nextTick, long period) {
		this.id = id;
		this.runnable = runnable;
		this.nextTick = nextTick;
		this.period = period;
	}

	public int getTaskId() {
		return id;
	}

	public void cancel() {
		cancelled = true;
	}
}
