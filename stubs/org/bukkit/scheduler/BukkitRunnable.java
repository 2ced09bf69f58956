// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(JavaPlugin plugin, long delay) { runTaskTimer(plugin, delay, 0); }
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period); }
    /**
     * Ignores unscheduled tasks, where Bukkit throws IllegalStateException.
     */
    public void cancel() { Bukkit.getServer().getScheduler().tasks.removeIf(t -> t.run() == this); }
}
