// Stand-in for Bukkit's static API, over the stand-in Server.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static Server getPluginManager() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
    public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(holder, title, new ItemStack[size]); }
    /**
     * Only prints, unlike Bukkit, which registers the recipe and returns a boolean.
     */
    public static void addRecipe(ShapedRecipe recipe) { System.out.println("recipe " + recipe); }
}
