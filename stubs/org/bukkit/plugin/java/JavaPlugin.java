// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin implements CommandExecutor {
    public String name;
    public Server server;
    public File folder;
    public boolean enabled;
    YamlConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Server getServer() { return server; }
    public File getDataFolder() { return folder; }
    public Command getCommand(String name) { return server.commands.get(name); }
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(folder, "config.yml")); }

    public YamlConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void saveDefaultConfig() {
        try {
            // Any IOException, including a missing data folder, is ignored here, while Bukkit
            // creates the folder first.
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(folder, "config.yml").toPath());
        } catch (IOException alreadySaved) {}
    }
}
