/*
 * Supplies tab completions: reload for the bettermc command and the names of online players for
 * any other command using this completer, filtered to those starting with the typed first
 * argument, ignoring case.
 */
package net.SyriFen.BetterMC;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class TabCompleter implements org.bukkit.command.TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> options = new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("bettermc")) {
            options.add("reload");
        } else {
            Bukkit.getOnlinePlayers().forEach(p -> options.add(p.getName()));
        }
        // Once a second argument is typed, args.length != 1 drops every option; with the single
        // argument b, Alex is dropped and Bob kept.
        options.removeIf(o -> args.length != 1 || !o.toLowerCase().startsWith(args[0].toLowerCase()));
        return options;
    }
}
