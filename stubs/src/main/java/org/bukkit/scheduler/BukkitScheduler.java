// Stand-in for the Bukkit API's scheduler: delays and periods in ticks, run on the server's tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).getTaskId();
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask t = new BukkitTask(++lastId, task, currentTick + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	/** Runs every task that is due; a task may cancel itself or schedule others while it runs. */
	public void tick() {
		currentTick++;
		for(BukkitTask t : new ArrayList<>(tasks)) {
			if(t.cancelled || t.nextTick > currentTick) continue;
			if(t.period > 0) {
				t.nextTick += t.period;
			}else {
				t.cancelled = true;
			}
			try {
				t.runnable.run();
			}catch(RuntimeException e) {
				Logger.getLogger("BukkitScheduler").log(Level.SEVERE, "Task threw an exception", e);
			}
		}
		tasks.removeIf(t -> t.cancelled);
	}
}
