/*
 * Declares an empty plugin class that adds no fields, methods or behaviour.
 */
package net.SyriFen.BetterMC;

import org.bukkit.plugin.java.JavaPlugin;

public class UserCommands extends JavaPlugin {
}
