// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    public boolean op;
    public Inventory open;
    String name;
    Location location;
    GameMode mode = GameMode.SURVIVAL;
    boolean allowFlight;
    int[] statistics = new int[2];

    public Player(String name, Location location) { this.name = name; this.location = location; }

    void print(String what) { System.out.println(name + what); }
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public boolean isOnline() { return Bukkit.getPlayerExact(name) == this; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public Server getServer() { return Bukkit.getServer(); }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location; }
    public void sendMessage(String message) { print(": " + message); }
    /**
     * True only for ops, unlike Bukkit, where permissions defaulting to true also pass for
     * non-ops.
     */
    public boolean hasPermission(String permission) { return op; }
    public GameMode getGameMode() { return mode; }
    public void setGameMode(GameMode mode) { print(" game mode " + (this.mode = mode)); }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean allow) { allowFlight = allow; }
    /**
     * Only prints, unlike Bukkit, which throws when flying is set true without allowed flight.
     */
    public void setFlying(boolean flying) { print(" flying " + flying); }
    public void openInventory(Inventory inventory) { print(" opened " + (open = inventory)); }
    public void setScoreboard(Scoreboard board) { print(" sidebar " + board.objective); }
    public int getStatistic(Statistic statistic) { return statistics[statistic.ordinal()]; }
    public void incrementStatistic(Statistic statistic) { statistics[statistic.ordinal()]++; }

    public void teleport(Player target) { print(" teleported to " + (location = target.location)); }

    public void setHealth(double health) {
        if (health <= 0) incrementStatistic(Statistic.DEATHS);
        print(health > 0 ? " health " + health : " died");
    }
}
