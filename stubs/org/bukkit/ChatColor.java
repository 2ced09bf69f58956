// Stand-in for Bukkit's ChatColor: the console shows no colours, so colour codes are dropped.
package org.bukkit;

public enum ChatColor {
    GREEN, RED, GOLD;

    public String toString() { return ""; }

    public static String translateAlternateColorCodes(char alt, String text) { return text.replaceAll(alt + "[0-9a-fk-orA-FK-OR]", ""); }
}
