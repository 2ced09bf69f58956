/*
 * Builds the shop's first page as a new 27-slot inventory held by this object, with a grass block
 * named from shop.next-page in centre slot 13; text() reads a config string and turns & codes into
 * colours, and Page2 reuses the holder role and text() for its own page.
 */
package net.SyriFen.BetterMC.Inventory;

import net.SyriFen.BetterMC.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopGUI implements InventoryHolder {
    protected final Main plugin;

    public ShopGUI(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public Inventory getInventory() {
        Inventory inv = Bukkit.createInventory(this, 27, text("shop.title"));
        ItemStack next = new ItemStack(Material.GRASS_BLOCK);
        // Bukkit's getItemMeta returns a copy, so the name only takes effect once setItemMeta
        // stores it back.
        ItemMeta meta = next.getItemMeta();
        meta.setDisplayName(text("shop.next-page"));
        next.setItemMeta(meta);
        inv.setItem(13, next);
        return inv;
    }

    protected String text(String path) {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(path));
    }
}
