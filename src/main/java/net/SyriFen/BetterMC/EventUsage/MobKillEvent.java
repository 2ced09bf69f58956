/*
 * Rewards a player for each non-player entity they kill: the configured mob-kill.reward is
 * deposited through the plugin's economy, added to that player's money total in data.yml and saved
 * at once, and the player is told with mob-kill.message, where %reward% becomes the amount.
 */
package net.SyriFen.BetterMC.EventUsage;

import net.SyriFen.BetterMC.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class MobKillEvent implements Listener {
    private final Main plugin;

    public MobKillEvent(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMobKill(EntityDeathEvent e) {
        Player p = e.getEntity().getKiller();
        if (p == null || e.getEntity() instanceof Player) {
            return;
        }
        int reward = plugin.getConfig().getInt("mob-kill.reward");
        String path = "players." + p.getUniqueId() + ".money";
        plugin.eco.depositPlayer(p, reward);
        // getInt gives 0 for a player with no entry yet, so with a reward of 5 the first kill
        // stores 5 and the second 10.
        plugin.data.getConfig().set(path, plugin.data.getConfig().getInt(path) + reward);
        plugin.data.saveConfig();
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("mob-kill.message").replace("%reward%", "" + reward)));
    }
}
