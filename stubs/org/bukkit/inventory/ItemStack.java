// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    Material type;
    ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = Objects.requireNonNull(type); }

    public Material getType() { return type; }
    /**
     * The held meta itself; Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public String toString() { return type + "" + meta; }
}
