// Stand-in for Bukkit's Objective.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {
    String title;
    Map<Integer, String> lines = new TreeMap<>(Comparator.reverseOrder());

    Objective(String title) { this.title = title; }
    public void setDisplaySlot(DisplaySlot slot) {}
    /**
     * Entries with equal scores overwrite each other, unlike Bukkit.
     */
    public Score getScore(String entry) { return score -> lines.put(score, entry); }
    public String toString() { return title + ": " + String.join(" | ", lines.values()); }
}
