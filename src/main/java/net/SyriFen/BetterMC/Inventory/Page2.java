/*
 * Builds the shop's second page each time it is asked: a new 27-slot inventory held by this object
 * and titled from shop.page2-title, with stone, an oak log and glass in slots 11, 13 and 15 of the
 * middle row.
 */
package net.SyriFen.BetterMC.Inventory;

import net.SyriFen.BetterMC.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Page2 extends ShopGUI {

    public Page2(Main plugin) {
        super(plugin);
    }

    @Override
    public Inventory getInventory() {
        Inventory inv = Bukkit.createInventory(this, 27, text("shop.page2-title"));
        inv.setItem(11, new ItemStack(Material.STONE));
        inv.setItem(13, new ItemStack(Material.OAK_LOG));
        inv.setItem(15, new ItemStack(Material.GLASS));
        return inv;
    }
}
