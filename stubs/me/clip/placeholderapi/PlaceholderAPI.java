// Stand-in for PlaceholderAPI.
package me.clip.placeholderapi;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(Player player, String text) {
        double balance = Bukkit.getServer().getRegistration(Economy.class).getProvider().getBalance(player);
        // Expands only these two placeholders, unlike PlaceholderAPI.
        return text.replace("%player_name%", player.getName()).replace("%vault_eco_balance%", "" + balance);
    }
}
