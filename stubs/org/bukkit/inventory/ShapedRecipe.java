// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;

public class ShapedRecipe {
    NamespacedKey key;
    ItemStack result;
    String[] shape;
    Map<Character, Material> ingredients = new TreeMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) { this.key = key; this.result = result; }
    /**
     * No row count or width checks, unlike Bukkit.
     */
    public void shape(String... rows) { shape = rows; }
    public void setIngredient(char key, Material material) { ingredients.put(key, material); }
    public String toString() { return key + " " + String.join("/", shape) + " " + ingredients + " -> " + result; }
}
