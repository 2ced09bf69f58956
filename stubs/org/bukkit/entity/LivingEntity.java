// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

public class LivingEntity {
    public Player killer;

    public Player getKiller() { return killer; }
}
