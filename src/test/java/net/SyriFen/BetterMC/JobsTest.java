/*
 * Runs the plugin end to end inside org.bukkit.Server: each test feeds it console-style lines
 * through run and checks what ends up on standard output or on disk. A JobsTest holds at most one
 * Server, built on its first run in a fresh folder under target/servers, so state carries over
 * between run calls within one test but not between tests. The dynamic jobs check only that an
 * expected fragment appears somewhere, while the plain tests check endings, exact text, regular
 * expressions and saved files.
 */
package net.SyriFen.BetterMC;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import org.bukkit.Server;
import org.junit.jupiter.api.*;

class JobsTest {
    /**
     * nanoTime gives each instance its own server folder; data must match the folder Server gives
     * the plugin, plugins/ plus its plugin.yml name.
     */
    Path dir = Path.of("target/servers/" + System.nanoTime()), data = dir.resolve("plugins/BetterMC");
    /**
     * Only read when the Server is built, so withEconomy sets it to false before its first run.
     */
    boolean economy = true;
    Server server;

    String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // Building the Server inside the capture puts its start-up output, such as the Enabled
        // line, into the first run's result.
        if (server == null) server = new Server(dir.toFile(), economy);
        for (String line : lines) server.run(line);
        // System.out is restored before the captured text is returned, so later runs and the test
        // framework print normally again.
        System.setOut(out);
        return printed.toString();
    }

    static DynamicTest job(String name, String expected, String... lines) {
        // A new JobsTest per job means a new Server and folder, so jobs never share players, money
        // or config.
        return DynamicTest.dynamicTest(name, () -> assertTrue(new JobsTest().run(lines).contains(expected)));
    }

    @TestFactory
    List<DynamicTest> jobs() {
        // Op matters because Player.hasPermission returns the op flag, so Alex passes permission
        // checks and Bob, never opped, fails them.
        String alex = "join Alex", bob = "join Bob", op = "op Alex";
        // Expected text follows the server's print formats: player messages as name: text, console
        // messages as console: text, and wait N advances the scheduler N ticks; the Emerald
        // Pickaxe job runs no lines and checks start-up output alone.
        return List.of(
                job("start and stop", "Enabled\nconsole: [BetterMC]: Disabled\n", "stop"),
                job("explode", "Bob died\nBob: You exploded\nAlex:  [*] You just exploded Bob\nAlex: No such player\n", alex, bob, op, "Alex /explode Bob", "Alex /explode Zed"),
                job("day and night", "world time 1000\nAlex: Day\nworld time 14000\nworld_nether time 14000\nAlex: Night everywhere\n", alex, "Alex /day", "Alex /night all"),
                job("teleport", "Day\nAlex teleported to world 10,64,0\nsound ENTITY_PLAYER_LEVELUP", alex, bob, op, "Alex /btp Bob", "wait 29", "Alex /day", "wait 1"),
                job("teleport refusals", "Alex: Not yourself\nAlex: No such player\nAlex: No such player\nAlex: Usage: /btp NAME\nBob: No permission\n", alex, bob, op, "Alex /btp alex", "Alex /btp Zed", "Alex /btp Bobx", "Alex /btp", "Bob /btp Alex"),
                job("quitting", "LEVELUP at world 0,64,0\nconsole: [BetterMC]: Disabled\n", alex, bob, op, "Alex /btp Bob", "quit Bob", "quit Alex", "wait 200", "stop"),
                job("game modes", "Creative\nAlex: Already creative\nAlex game mode SPECTATOR\nAlex: Spectator\nAlex game mode SURVIVAL\nAlex: Survival\n", alex, op, "Alex /gmc", "Alex /gmc", "Alex /gmsp", "Alex /gms"),
                job("fly", "Alex flying true\nAlex: Flight on\nAlex flying false\nAlex: Flight off\n", alex, op, "Alex /fly", "Alex /fly"),
                job("shop", "Alex clicked null, cancelled\nAlex opened Shop 2: 11=STONE 13=OAK_LOG 15=GLASS\nAlex clicked GRASS_BLOCK Page 2, cancelled\nAlex clicked OAK_LOG, cancelled\n",
                        alex, op, "Alex /shop", "click Alex 0", "click Alex 13", "click Alex 13"),
                job("stats", "Bob: Alex: 2 mob kills, 1 deaths\nBob: Bob: 0 mob kills, 0 deaths\nBob: Error: No such player\n",
                        alex, bob, op, "kill Alex ZOMBIE", "kill Alex ZOMBIE", "Alex /explode", "Bob /stats Alex", "Bob /stats", "Bob /stats Zed"),
                job("tab completion", "tab: [reload]\ntab: [Alex, Bob]\ntab: [Bob]\n", alex, bob, "tab Alex /bettermc ", "tab Alex /stats ", "tab Alex /stats b"),
                job("sidebar", "BetterMC: =-=-=-=-=-=-=-=-=-=-=-= | Online Players: 1 | Total Mob Kills: 1 | Balance: $5.0\n", alex, "kill Alex ZOMBIE", "wait 200"),
                job("Emerald Pickaxe", "recipe bettermc:emerald_pickaxe EEE/ S / S  {E=EMERALD_BLOCK, S=STICK} -> DIAMOND_PICKAXE Emerald Pickaxe {LOOT_BONUS_BLOCKS=3, DIG_SPEED=4, DURABILITY=5}\n"),
                job("join messages", "Alex: Alex\nAlex joined, balance $0.0\n", alex),
                job("mob kill reward", "Alex: You got $5 for the kill\n", alex, "kill Alex ZOMBIE"),
                job("console", "console: Error: You cannot execute that command via console\n", "/day"));
    }

    @Test
    void withoutEconomy() throws Exception {
        // Must be set before run builds the Server, which then has no economy to register.
        economy = false;
        // The ending shows the plugin disabled during start-up: the join message stays the server
        // default because disablePlugin cleared every handler, and /day is an unknown command
        // because the plugin is no longer enabled.
        assertTrue(run("join Alex", "Alex /day").endsWith("Installed\nconsole: [BetterMC]: Disabled\nconsole: [BetterMC]: Enabled\nAlex joined the game\nUnknown command\n"));
    }

    @Test
    void reload() throws Exception {
        // Bob is not opped and is refused; Alex is, but x is no known argument, so he gets the
        // usage line.
        assertTrue(run("join Alex", "join Bob", "op Alex", "Bob /bettermc rl", "Alex /bettermc x").endsWith("Bob: No permission\nAlex:  Correct Usage: /bettermc <reload>\n"));
        // The same Server keeps running, so the new config.yml only takes effect through the
        // reload command in the next run.
        Files.writeString(data.resolve("config.yml"), "reload-message: Again\nscoreboard: {enabled: true, title: New}");
        // assertEquals checks the whole output of that one run: the rebuilt sidebar with the new
        // title, then the new reload message.
        assertEquals("Alex sidebar New: =-=-=-=-=-=-=-=-=-=-=-=\nAlex: Again\n", run("Alex /bettermc reload"));
    }

    @Test
    void beg() throws Exception {
        // Before any kill, the first /beg must print no begged line.
        assertFalse(run("join Alex", "op Alex", "Alex /beg").contains("begged"));
        // (?s) lets .* span lines, and \$1?\d accepts $0 to $19: one digit alone, or 1 followed by
        // a digit.
        assertTrue(run("kill Alex ZOMBIE", "Alex /beg", "Alex /beg x").matches("(?s).*\nAlex:  \\[\\*] You begged and got \\$1?\\d\nAlex sidebar .*\nAlex:  \\[\\*] Correct Usage: /beg\n"));
        // The saved data.yml must contain money: 5, the $5 the earlier kill paid through
        // MobKillEvent.
        assertTrue(Files.readString(data.resolve("data.yml")).contains("money: 5"));
    }

    @Test
    void chanceDrops() throws Exception {
        // Writing config.yml before the first run makes the plugin start with it, and the folder
        // must be created because nothing has made it yet.
        Files.createDirectories(data);
        Files.writeString(data.resolve("config.yml"), "join-message: Hi\nChance-Drop: {enabled: true, blocks: {GRAVEL: [FLINT, COAL], STONE: [NOPE]}}");
        // GRAVEL drops one of its listed items; NOPE names no Material, so STONE keeps its normal
        // drop, as does unlisted DIRT.
        assertTrue(run("join Alex", "break Alex GRAVEL", "break Alex STONE", "break Alex DIRT").matches("(?s).*\ndropped (FLINT|COAL).*\ndropped STONE.*\ndropped DIRT.*"));
    }
}
