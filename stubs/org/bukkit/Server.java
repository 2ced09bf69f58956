// Stand-in for the Minecraft server: loads the plugin, then runs console lines (README.md).
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    public Map<String, Command> commands = new HashMap<>();
    Map<String, Player> players = new LinkedHashMap<>();
    Map<Method, Listener> handlers = new LinkedHashMap<>();
    List<World> worlds = List.of(new World("world"), new World("world_nether"));
    BukkitScheduler scheduler = new BukkitScheduler();
    Economy economy;
    JavaPlugin plugin;

    public Server(File folder, boolean withEconomy) throws Exception {
        Bukkit.server = this;
        economy = withEconomy ? new Economy() : null;
        Map<String, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) yml.get("name");
        plugin.server = this;
        plugin.folder = new File(folder, "plugins/" + plugin.name);
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new Command((String) name, plugin));
        plugin.enabled = true;
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), true);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine() && server.run(in.nextLine()));
        server.run("stop");
    }

    public Server getPluginManager() { return this; }
    public Server getServicesManager() { return this; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Server getConsoleSender() { return this; }
    public void sendMessage(String message) { System.out.println("console: " + message); }
    public boolean hasPermission(String permission) { return true; }
    public List<World> getWorlds() { return worlds; }
    public Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }
    /**
     * Any other name gives null, and PlaceholderAPI gives a new, unconfigured plugin each call,
     * unlike Bukkit, which returns the one loaded plugin.
     */
    public JavaPlugin getPlugin(String name) { return name.equals("PlaceholderAPI") ? new JavaPlugin() : null; }
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return economy == null ? null : new RegisteredServiceProvider<>(service.cast(economy)); }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (plugin.enabled) {
            plugin.enabled = false;
            // Clears every registered handler and cancels no scheduled tasks, unlike Bukkit, which
            // unregisters only this plugin's listeners and cancels its tasks.
            handlers.clear();
            plugin.onDisable();
        }
    }

    void call(Object event) throws Exception {
        for (Method m : handlers.keySet()) {
            // Handlers run in registration order with no priorities or ignoreCancelled filtering,
            // unlike Bukkit's EventPriority ordering.
            if (m.getParameterTypes()[0].isInstance(event)) m.invoke(handlers.get(m), event);
        }
    }

    void command(CommandSender sender, String line, boolean tab) {
        String[] words = line.substring(1).split(" ", -1);
        String label = words[0].toLowerCase();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Command c = commands.get(label);
        if (c == null || !plugin.enabled) System.out.println("Unknown command");
        else if (tab) System.out.println("tab: " + c.completer.onTabComplete(sender, c, label, args));
        else if (!c.executor.onCommand(sender, c, label, args)) sender.sendMessage("/" + label);
    }

    public boolean run(String line) {
        String[] w = line.split(" ", 3);
        try {
            Player p = w.length > 1 ? getPlayerExact(w[1]) : null;
            switch (w[0]) {
                case "stop" -> {
                    disablePlugin(plugin);
                    return false;
                }
                case "join" -> {
                    p = new Player(w[1], new Location(worlds.get(0), players.size() * 10, 64, 0));
                    players.put(w[1].toLowerCase(), p);
                    PlayerJoinEvent e = new PlayerJoinEvent(p, w[1] + " joined the game");
                    call(e);
                    System.out.println(e.joinMessage);
                }
                case "quit" -> players.remove(w[1].toLowerCase());
                case "op" -> p.op = true;
                case "tab" -> command(p, w[2], true);
                case "break" -> {
                    BlockBreakEvent e = new BlockBreakEvent(p, Material.valueOf(w[2]));
                    call(e);
                    if (e.dropItems) p.getWorld().dropItemNaturally(p.getLocation(), new ItemStack(e.getType()));
                }
                case "kill" -> {
                    p.incrementStatistic(Statistic.MOB_KILLS);
                    LivingEntity mob = new LivingEntity();
                    mob.killer = p;
                    call(new EntityDeathEvent(mob));
                }
                case "click" -> {
                    InventoryClickEvent e = new InventoryClickEvent(p, p.open, p.open.items()[Integer.parseInt(w[2])]);
                    call(e);
                    System.out.println(p.getName() + " clicked " + e.getCurrentItem() + (e.cancelled ? ", cancelled" : ""));
                }
                case "wait" -> scheduler.tick(Long.parseLong(w[1]));
                default -> {
                    if (line.startsWith("/")) command(this, line, false);
                    else if (!line.isBlank()) command(getPlayerExact(w[0]), line.substring(w[0].length() + 1), false);
                }
            }
        } catch (Exception e) {
            System.out.println("error: " + (e.getCause() == null ? e : e.getCause()));
        }
        return true;
    }
}
