// Stand-in for Bukkit's Statistic.
package org.bukkit;

public enum Statistic { MOB_KILLS, DEATHS }
