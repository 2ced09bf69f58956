// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    STONE, COBBLESTONE, COAL, GRAVEL, FLINT, DIRT, GRASS_BLOCK, OAK_LOG, GLASS, STICK, EMERALD_BLOCK, DIAMOND_PICKAXE;

    public static Material matchMaterial(String name) {
        try {
            // Skips Bukkit's namespace and separator normalisation.
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
