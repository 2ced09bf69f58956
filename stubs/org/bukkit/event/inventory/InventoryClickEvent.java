// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
    Player who;
    Inventory inventory;
    ItemStack item;
    public boolean cancelled;

    public InventoryClickEvent(Player who, Inventory inventory, ItemStack item) { this.who = who; this.inventory = inventory; this.item = item; }
    /**
     * Never null here, unlike Bukkit for clicks outside the window.
     */
    public Inventory getClickedInventory() { return inventory; }
    public Player getWhoClicked() { return who; }
    public ItemStack getCurrentItem() { return item; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
