// Stand-in for Bukkit's Scoreboard.
package org.bukkit.scoreboard;

public class Scoreboard {
    public Objective objective;

    /**
     * Replaces the earlier objective, whereas Bukkit rejects duplicate names.
     */
    public Objective registerNewObjective(String name, String criteria, String title) { return objective = new Objective(title); }
}
