/*
 * Holds data.yml from the plugin's data folder as one YAML object, read at construction and
 * written back whole by saveConfig (also called at once so the file exists); callers change
 * getConfig() and then save, and write errors are only printed.
 */
package net.SyriFen.BetterMC;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class DataManager {
    private final File file;
    private final YamlConfiguration config;

    public DataManager(Main plugin) {
        file = new File(plugin.getDataFolder(), "data.yml");
        config = YamlConfiguration.loadConfiguration(file);
        saveConfig();
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
