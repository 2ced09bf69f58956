// Stand-in for Bukkit's Location.
package org.bukkit;

/**
 * Integer coordinates, unlike Bukkit's doubles.
 */
public record Location(World world, int x, int y, int z) {
    public World getWorld() { return world; }
    public String toString() { return world.name() + " " + x + "," + y + "," + z; }
}
