/*
 * Listens for player joins and sends each joining player their own display name as a chat message.
 */
package net.SyriFen.BetterMC;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {



    @EventHandler
    public static void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        p.sendMessage(p.getDisplayName());
    }

}
