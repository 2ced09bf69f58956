// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

/**
 * Unlike Bukkit's, toString prints title and filled slots as index=item.
 */
public record Inventory(InventoryHolder holder, String title, ItemStack[] items) {
    public InventoryHolder getHolder() { return holder; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public String toString() {
        String s = title + ":";
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) s += " " + i + "=" + items[i];
        }
        return s;
    }
}
