/*
 * Runs the plugin's lifecycle and most of its features from one class. On enable it registers a
 * custom pickaxe recipe, loads config and data, wires up listeners and commands, and disables
 * itself if there is no Vault economy. Commands without their own executor arrive at onCommand,
 * which rejects the console and then checks the command name against each feature in turn. A
 * per-player sidebar scoreboard is rebuilt from config flags on join, every 200 ticks after that,
 * and on reload, begging and mob kills. Block breaks can replace normal drops with a random item
 * from a configured list, and clicks inside the shop inventory are cancelled and can open a second
 * page.
 */
package net.SyriFen.BetterMC;

import java.util.Objects;
import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;

import net.SyriFen.BetterMC.EventUsage.API.PAPIJoinEvent;
import net.SyriFen.BetterMC.EventUsage.MobKillEvent;
import net.SyriFen.BetterMC.Inventory.Page2;
import net.SyriFen.BetterMC.Inventory.ShopGUI;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Acts as both the plugin entry point and a listener; RegisterEvents registers it for its own
 * handlers.
 */
public class Main extends JavaPlugin implements Listener {
    /**
     * Holds the plugin data file; the beg command reads players.<uuid>.money from it.
     */
    public DataManager data;
    /**
     * Vault economy provider, set by setupEconomy; it stays null when no provider is registered,
     * and then the plugin disables itself.
     */
    public Economy eco;

    @Override
    public void onEnable() {
        Bukkit.addRecipe(getPickaxeRecipe());
        this.data = new DataManager(this);
        saveDefaultConfig();
        RegisterEvents();
        RegisterCommands();
        // Builds scoreboards for players already online, as when the plugin is enabled on a
        // running server, because those players get no join event.
        if(!Bukkit.getOnlinePlayers().isEmpty()) {
            for(Player online : Bukkit.getOnlinePlayers()) {
                createScoreboard(online);
            }
        }
        // The PlaceholderAPI join listener is registered only when that plugin is installed.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            getServer().getPluginManager().registerEvents(new PAPIJoinEvent(this), this);
        }
        // Without an economy provider the plugin disables itself; this message goes to standard
        // output rather than to the console sender.
        if (!setupEconomy() ) {
            System.out.println(ChatColor.RED + "You must have Vault and an Economy Plugin Installed");
            getServer().getPluginManager().disablePlugin(this);
        }
        // Also reached after disablePlugin above, so Enabled is logged even then.
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[BetterMC]: " + ChatColor.GOLD + "Enabled");
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "[BetterMC]: " + ChatColor.GOLD + "Disabled");
    }

    /**
     * Looks up Vault's Economy service and returns true only when a provider was found and stored
     * in eco.
     */
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economy = getServer().getServicesManager().getRegistration(Economy.class);
        if (economy != null) {
            this.eco = economy.getProvider();
        }
        return (this.eco != null);
    }
    /**
     * Registers three listeners: this class, the mob kill listener given this plugin, and the join
     * listener in Events.
     */
    public void RegisterEvents() {
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents( new MobKillEvent(this), this);
        getServer().getPluginManager().registerEvents(new Events(), this);
    }

    /**
     * getCommand returns null for a command not declared in plugin.yml, so requireNonNull makes a
     * missing entry fail at enable. Only stats gets its own executor; every other command falls
     * through to onCommand below.
     */
    public void RegisterCommands() {
        Objects.requireNonNull(this.getCommand("stats")).setExecutor(new StatCommand());
        Objects.requireNonNull(this.getCommand("stats")).setTabCompleter(new TabCompleter());
        Objects.requireNonNull(this.getCommand("bettermc")).setTabCompleter(new TabCompleter());

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Rejects non-players before any branch runs, which is what lets each later branch cast
        // sender to Player.
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cError: &rYou cannot execute that command via console"));
            return true;
        }
        if (cmd.getName().equalsIgnoreCase("explode")) {
            Player p = (Player) sender;
            if (p.hasPermission("bettermc.explode")){
                if (args.length > 0) {
                    // getPlayerExact returns null when no online player has exactly that name, and
                    // null fails the instanceof check, which leads to error1.
                    Player target = Bukkit.getPlayerExact(args[0]);
                    if (target instanceof Player) {
                        // Power 0 gives the explosion's effect and sound without damaging blocks;
                        // setHealth(0) is what kills the player.
                        target.getWorld().createExplosion(target.getLocation(), 0.0F);
                        target.setHealth(0);
                        // Message texts come from config, and a missing key makes requireNonNull
                        // throw here and in the other branches.
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.explode.target"))));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &8[&c*&8] &cYou just exploded &6" + target.getName()));
                    } else{
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.explode.error1"))));
                    }
                } else{
                    p.getWorld().createExplosion(p.getLocation(), 0.0F);
                    p.setHealth(0);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', " &8[&c*&8] &cYou exploded yourself"));
                }
            }
        }
        // Matches on the typed label rather than cmd.getName(); with no arguments nothing is sent.
        if (label.equalsIgnoreCase("bettermc")) {
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
                    if (sender.hasPermission("bettermc.reload")) {
                        // After reloading, rebuilds only the sender's scoreboard; other players
                        // get the new settings at their next 200-tick refresh.
                        reloadConfig();
                        Player p = (Player) sender;
                        createScoreboard(p);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("reload-message"))));
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("permission-message"))));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &cCorrect Usage: /bettermc <reload>"));

                 }
            }

        }
        if(cmd.getName().equalsIgnoreCase("day")) {
            Player p = (Player) sender;
            if(args.length == 0) {
                // Time 1000 is early morning in ticks; any argument other than a single all does
                // nothing.
                p.getLocation().getWorld().setTime(1000);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.day.executed"))));
            }
            else if (args.length == 1 && args[0].equalsIgnoreCase("all")){
                // Applies to every loaded world, not only the sender's.
                for(World world : Bukkit.getServer().getWorlds()){
                    world.setTime(1000);
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.day.all-worlds"))));
            }
        }
        if(cmd.getName().equalsIgnoreCase("night")) {
            Player p = (Player) sender;
            if(args.length == 0) {
                // 14000 ticks is night.
                Objects.requireNonNull(p.getLocation().getWorld()).setTime(14000);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.night.executed"))));
            }
            else if (args.length == 1 && args[0].equalsIgnoreCase("all")){
                for(World world : Bukkit.getServer().getWorlds()){
                    world.setTime(14000);
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.night.all-worlds"))));
            }
        }
        if (cmd.getName().equalsIgnoreCase("btp")) {
            Player p = (Player) sender;
            if (args.length > 0) {
                if (sender.hasPermission("bettermc.teleport")) {
                    // Refuses the sender's own name, compared without regard to case.
                    if (!(args[0].equalsIgnoreCase(p.getName().toLowerCase()))) {
                        Location loc = p.getLocation();
                        // Scans online players for a name match that ignores case; the first match
                        // schedules the teleport and returns, so the invalid message below is
                        // reached only when no player matched.
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            if (args[0].equalsIgnoreCase(player.getName())) {
                                p.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
                                p.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
                                p.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
                                p.sendMessage(ChatColor.GREEN + " Teleporting To " + ChatColor.GOLD + args[0].toUpperCase());
                                // Runs 30 ticks later, about 1.5 seconds at 20 ticks per second.
                                // The target is looked up again at run time, so the teleport is
                                // skipped if they have left; the sound still plays at the sender's
                                // starting location.
                                BukkitRunnable runnable = new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        Player pl = player.getServer().getPlayerExact(args[0]);
                                        if (pl != null) p.teleport(pl);
                                        p.getWorld().playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 2f, 1f);
                                    }
                                };
                                runnable.runTaskLater(this, 30);
                                return true;
                            }
                        }
                        // No online player matched the given name
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.btp.invalid"))));
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.btp.self"))));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("permission-message"))));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.btp.usage"))));
            }
        }
        // Without the permission nothing is sent. Each gamemode branch changes the mode and sends
        // executed only when the player is not already in that mode; otherwise it sends already.
        if(cmd.getName().equalsIgnoreCase("gmc")) {
            if(sender.hasPermission("bettermc.gmc")){
                Player p = (Player) sender;
                if(p.getGameMode() != GameMode.CREATIVE) {
                    p.setGameMode(GameMode.CREATIVE);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.gmc.executed"))));
                    return true;
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.gmc.already"))));
                }
            }
        }

        if(cmd.getName().equalsIgnoreCase("gms")) {
            if(sender.hasPermission("bettermc.gms")){
                Player p = (Player) sender;
                if(p.getGameMode() != GameMode.SURVIVAL) {
                    p.setGameMode(GameMode.SURVIVAL);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.gms.executed"))));
                    return true;
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.gms.already"))));
                }
            }
        }

        if(cmd.getName().equalsIgnoreCase("gmsp")) {
            if(sender.hasPermission("bettermc.gmsp")){
                Player p = (Player) sender;
                if(p.getGameMode() != GameMode.SPECTATOR) {
                    p.setGameMode(GameMode.SPECTATOR);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.gmsp.executed"))));
                    return true;
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.gmsp.already"))));
                }
            }
        }
        if(label.equalsIgnoreCase("beg")){
            if(sender.hasPermission("bettermc.beg")) {
                // Any argument prints the usage text instead of paying out.
                if(args.length > 0) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &8[&c*&8] &cCorrect Usage: /beg"));
                } else{
                    Random r = new Random();
                    int max = 20;
                    // nextInt(20) gives 0 to 19, so a beg can pay nothing: a roll of 0 deposits
                    // $0.
                    int random = r.nextInt(max);
                    Player p = (Player) sender;
                        // The payout message shows only when the data file holds a money entry for
                        // this player's UUID; the deposit and scoreboard refresh below happen
                        // either way.
                        if(data.getConfig().contains("players." + p.getUniqueId().toString() + ".money")) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " &8[&a*&8] &rYou begged and got &a$" + random));
                        }
                    eco.depositPlayer(p, random);
                    // Rebuilds the scoreboard so the balance line shows the new amount.
                    createScoreboard(p);
                }
            }
        }
        if(cmd.getName().equalsIgnoreCase("fly")){
            if(sender.hasPermission("bettermc.fly")) {
                Player p = (Player) sender;
                // Toggles on allowFlight. Enabling sets allowFlight before flying because Bukkit
                // rejects setFlying(true) while flight is not allowed; disabling stops flight
                // before taking the permission away.
                if(p.getAllowFlight() == false) {
                   p.setAllowFlight(true);
                    p.setFlying(true);

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.fly.executed"))));
                }
                else {
                    p.setFlying(false);

                    p.setAllowFlight(false);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("commands.fly.toggle"))));

                }
            }
        }
        if(cmd.getName().equalsIgnoreCase("shop")) {
            if(sender.hasPermission("bettermc.shop")){
                Player p = (Player) sender;
                // Builds a fresh shop inventory on each use.
                ShopGUI gui = new ShopGUI(this);
                p.openInventory(gui.getInventory());
            }
        }



        return true;
    }
    @EventHandler
    public void onBlockBreak(BlockBreakEvent e){
        if(getConfig().getBoolean("Chance-Drop.enabled")) {
            getConfig().getConfigurationSection("Chance-Drop.blocks").getKeys(false).forEach(key ->{
                // Compares each configured key to the broken block's material name ignoring case,
                // so the key stone matches STONE.
                if (key.equalsIgnoreCase(e.getBlock().getType().toString())) {
                    // The array is sized to the configured list; an empty list makes nextInt(0)
                    // below throw, so each listed block needs at least one entry.
                    ItemStack[] items = new ItemStack[getConfig().getStringList("Chance-Drop.blocks." + key).size()];
                    ItemStack item = null;
                    int pos = 0;
                    Random r = new Random();
                    for (String i : getConfig().getStringList("Chance-Drop.blocks." + key)) {
                        // matchMaterial returns null for an unknown name, and building an
                        // ItemStack from that throws; the catch then uses the key's own material,
                        // so every slot gets an item.
                        try {
                            item = new ItemStack(Material.matchMaterial(i));
                        } catch (Exception f) {
                            item = new ItemStack(Material.matchMaterial(key));
                        }
                        items[pos] = item;
                        pos++;
                    }
                    // Picks one entry with equal odds: with three entries nextInt(3) returns 0, 1
                    // or 2.
                    int num = r.nextInt(items.length);
                    // Suppresses the block's normal drops so only the chosen item falls.
                    e.setDropItems(false);
                    World w = e.getPlayer().getWorld();
                    w.dropItemNaturally(e.getBlock().getLocation(), items[num]);
                }
            });
        }
    }

    /**
     * Builds the emerald pickaxe result: a renamed diamond pickaxe with Fortune 3, Efficiency 4
     * and Unbreaking 5. The true flag lets levels go above the normal maximum, which Unbreaking 5
     * needs.
     */
    public ShapedRecipe getPickaxeRecipe() {
       ItemStack i = new ItemStack(Material.DIAMOND_PICKAXE);
       ItemMeta m = i.getItemMeta();
       m.setDisplayName(ChatColor.GREEN + "Emerald Pickaxe");
       m.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, 3, true);
       m.addEnchant(Enchantment.DIG_SPEED, 4, true);
       m.addEnchant(Enchantment.DURABILITY, 5, true);
       i.setItemMeta(m);
       // The key is namespaced by this plugin, so it cannot clash with another plugin's
       // emerald_pickaxe.
       NamespacedKey k = new NamespacedKey(this, "emerald_pickaxe");
       ShapedRecipe r = new ShapedRecipe(k, i);
       // Three emerald blocks across the top and two sticks down the middle column.
       r.shape("EEE", " S ", " S ");
       r.setIngredient('E', Material.EMERALD_BLOCK);
       r.setIngredient('S', Material.STICK);
       return r;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        Player plr = e.getPlayer();
        createScoreboard(plr);
        new BukkitRunnable() {
            @Override
            public void run() {
                Player p = e.getPlayer();
                if (p.isOnline()) createScoreboard(p);
                else cancel();
            }
        }.runTaskTimer(this, 200L, 200L);
    }

    /**
     * Gives the player a new scoreboard on each call instead of updating the old one, so outdated
     * lines never remain; does nothing when scoreboard.enabled is false.
     */
    public void createScoreboard(Player p){
        if(getConfig().getBoolean("scoreboard.enabled")){
            ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getNewScoreboard();
        @SuppressWarnings("deprecation") Objective obj = board.registerNewObjective("47g3bj1",
                "dummy", ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getConfig().getString("scoreboard.title"))));
        // The sidebar sorts lines by score, highest first, so scores 3 to 0 fix the order:
        // divider, online count, mob kills, balance. A hidden line only leaves its number unused.
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
            Score score = obj.getScore(ChatColor.translateAlternateColorCodes('&',"&c=-=-=-=-=-=-=-=-=-=-=-="));
            score.setScore(3);
            if(getConfig().getBoolean("scoreboard.show-online")) {
                // Each line's text is the score entry itself, so values are baked into the text
                // and change only when the board is rebuilt.
                Score online = obj.getScore(ChatColor.translateAlternateColorCodes('&',"&7Online Players: " + ChatColor.GOLD + Bukkit.getOnlinePlayers().size()));
                online.setScore(2);
            }
            if(getConfig().getBoolean("scoreboard.show-mob-kills")) {
                Score kills = obj.getScore(ChatColor.translateAlternateColorCodes('&',"&7Total Mob Kills: " + ChatColor.GOLD + p.getStatistic(Statistic.MOB_KILLS)));
                kills.setScore(1);
            }
            if(getConfig().getBoolean("scoreboard.show-cash")) {
               // Fills in Vault's balance placeholder for this player through PlaceholderAPI.
               String balance = ChatColor.translateAlternateColorCodes('&', "$%vault_eco_balance%");
                balance = PlaceholderAPI.setPlaceholders(p, balance);
                Score cash = obj.getScore(ChatColor.translateAlternateColorCodes('&',"&7Balance: " + ChatColor.GOLD + balance));
                cash.setScore(0);
            }

        p.setScoreboard(board);
    }
    }
    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        if (e.getEntity().getKiller() != null) {
            Player plr = e.getEntity().getKiller();
            if (!(entity instanceof Player)) {
                createScoreboard(plr);
            }
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if(e.getClickedInventory()!= null && e.getClickedInventory().getHolder() instanceof ShopGUI){
            e.setCancelled(true);
            Player p = (Player) e.getWhoClicked();
            if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.GRASS_BLOCK) {
                Page2 gui = new Page2(this);
                p.openInventory(gui.getInventory());
            }
        }
    }
}
