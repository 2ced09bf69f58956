/*
 * Replies to a stats command with one player's mob kill and death counts: the online player named
 * by the first argument, or otherwise the sender if it is a player; an unknown name, or a console
 * sender without an argument, gets an error line instead.
 */
package net.SyriFen.BetterMC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player p = args.length > 0 ? Bukkit.getPlayerExact(args[0]) : sender instanceof Player ? (Player) sender : null;
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', p == null ? "&cError: &rNo such player"
                : "&6" + p.getName() + ": &7" + p.getStatistic(Statistic.MOB_KILLS) + " mob kills, " + p.getStatistic(Statistic.DEATHS) + " deaths"));
        // Returning true keeps Bukkit from also sending the command's usage text, even after the
        // error line.
        return true;
    }
}
