// Stand-in for Bukkit's Enchantment.
package org.bukkit.enchantments;

public enum Enchantment { LOOT_BONUS_BLOCKS, DIG_SPEED, DURABILITY }
