// Stand-in for Bukkit's BlockBreakEvent, which also stands for the block.
package org.bukkit.event.block;

import org.bukkit.*;
import org.bukkit.entity.Player;

public class BlockBreakEvent {
    Player player;
    Material type;
    public boolean dropItems = true;

    public BlockBreakEvent(Player player, Material type) { this.player = player; this.type = type; }

    public BlockBreakEvent getBlock() { return this; }
    public Material getType() { return type; }
    /**
     * Gives the breaker's location, not the block's as Bukkit does.
     */
    public Location getLocation() { return player.getLocation(); }
    public Player getPlayer() { return player; }
    public void setDropItems(boolean drop) { dropItems = drop; }
}
