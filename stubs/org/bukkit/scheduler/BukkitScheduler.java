// Stand-in for Bukkit's scheduler, on the server's clock.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    record Task(long due, long period, Runnable run) {}

    long now;
    List<Task> tasks = new ArrayList<>();

    /**
     * A delay below one never fires here, unlike Bukkit, and no task id is returned.
     */
    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) { tasks.add(new Task(now + delay, period, run)); }

    public void tick(long ticks) {
        while (ticks-- > 0) {
            now++;
            for (Task t : List.copyOf(tasks)) {
                if (t.due == now && tasks.remove(t)) {
                    if (t.period > 0) tasks.add(new Task(now + t.period, t.period, t.run));
                    t.run.run();
                }
            }
        }
    }
}
