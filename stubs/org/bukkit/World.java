// Stand-in for Bukkit's World.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

/**
 * Each method only prints, unlike Bukkit's World, which changes the world.
 */
public record World(String name) {
    public void setTime(long time) { System.out.println(name + " time " + time); }
    public void createExplosion(Location at, float power) { System.out.println("explosion at " + at + " power " + power); }
    public void playEffect(Location at, Effect effect, int data) { System.out.println("effect " + effect + " at " + at); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { System.out.println("sound " + sound + " at " + at); }
    public void dropItemNaturally(Location at, ItemStack item) { System.out.println("dropped " + item + " at " + at); }
}
