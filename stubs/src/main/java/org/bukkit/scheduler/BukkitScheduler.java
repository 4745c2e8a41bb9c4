// Stand-in for the server's Bukkit API (1.13 era), written for StarningLeons; not the real API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's ticks, 20 to a second. */
public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int nextId = 1;

	private static class Task {
		int id;
		Runnable run;
		long next;
		long period;
		boolean cancelled;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		Task t = new Task();
		t.id = nextId++;
		t.run = run;
		t.next = currentTick + Math.max(delay, 1);
		t.period = Math.max(period, 1);
		tasks.add(t);
		return t.id;
	}

	public void cancelTask(int id) {
		for (Task t : tasks) {
			if (t.id == id) t.cancelled = true;
		}
	}

	public void cancelTasks() {
		for (Task t : tasks) t.cancelled = true;
	}

	/** One tick: runs each task that is due. */
	public void tick() {
		currentTick++;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.cancelled || t.next > currentTick) continue;
			t.next += t.period;
			t.run.run();
		}
		tasks.removeIf(t -> t.cancelled);
	}
}
