// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

/**
 * Keeps no permission or usage text, unlike PluginCommand.
 */
public class Command {
    String name;
    public CommandExecutor executor;
    public TabCompleter completer;

    public Command(String name, CommandExecutor executor) { this.name = name; this.executor = executor; }
    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
