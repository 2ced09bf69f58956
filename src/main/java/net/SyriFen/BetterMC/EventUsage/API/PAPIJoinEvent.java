/*
 * Replaces every join message with the configured join-message text, with & colour codes turned
 * into colours and PlaceholderAPI placeholders filled in for the joining player.
 */
package net.SyriFen.BetterMC.EventUsage.API;

import me.clip.placeholderapi.PlaceholderAPI;

import net.SyriFen.BetterMC.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PAPIJoinEvent implements Listener {
    private final Main plugin;

    public PAPIJoinEvent(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Colours are translated before placeholders are filled, so any & codes inside a filled-in
        // value, such as a player name, stay as typed.
        e.setJoinMessage(PlaceholderAPI.setPlaceholders(e.getPlayer(), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("join-message"))));
    }
}
