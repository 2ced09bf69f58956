// Stand-in for Bukkit's NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Skips Bukkit's key validation.
 */
public record NamespacedKey(JavaPlugin plugin, String key) {
    public String toString() { return plugin.name.toLowerCase() + ":" + key; }
}
