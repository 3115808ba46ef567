// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;

public class BukkitScheduler {
	Map<Runnable, Long> tasks = new HashMap<>();
	long now;

	public void scheduleSyncDelayedTask(Object plugin, Runnable task, long delay){
		tasks.put(task, now + delay);
	}

	// Lets ticks pass; a task runs on the tick it falls due.
	public void tick(int ticks){
		for(int i = 0; i < ticks; i++){
			now++;
			new HashMap<>(tasks).forEach((task, due) -> {
				if(due <= now){
					tasks.remove(task);
					task.run();
				}
			});
		}
	}
}
