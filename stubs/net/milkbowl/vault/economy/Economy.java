// Stand-in for Vault's Economy: balances in memory.
package net.milkbowl.vault.economy;

import java.util.*;
import org.bukkit.OfflinePlayer;

public class Economy {
    Map<OfflinePlayer, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player, 0.0); }
    /**
     * Returns void, unlike Vault's EconomyResponse result.
     */
    public void depositPlayer(OfflinePlayer player, double amount) { balances.merge(player, amount, Double::sum); }
}
