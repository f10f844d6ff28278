/*
 * Runs the plug-in through console scripts on the stub Server and checks the captured standard
 * output as text. Before each test, the @Before step enables a fresh plug-in in a temporary
 * folder. PAD places a diamond block under a wooden plate and moves a permitted player onto that
 * plate.
 */
package spigot.sdir01.awesomelaunchpad;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Scanner;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class AwesomeLaunchPadTest {
    static final String PAD = "block 0 0 0 DIAMOND_BLOCK\nblock 0 1 0 WOOD_PLATE\nplayer Steve awesomelaunchpad.use.DIAMOND_BLOCK\nmove Steve 0 1 0";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Server server = new Server();

    /**
     * Swaps System.out for a buffer while the script runs, so everything the stub prints becomes
     * the return value, then puts the original stream back.
     */
    String console(String lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        server.run(new Scanner(lines));
        System.setOut(out);
        return printed.toString("UTF-8");
    }

    void writeBoost(int boost) throws IOException {
        // Files.write creates no directories, so the AwesomeLaunchPad data folder must already
        // exist. The whole config is replaced by one boost for diamond pads.
        Files.write(folder.getRoot().toPath().resolve("AwesomeLaunchPad/config.yml"), ("Launch-pads:\n  DIAMOND_BLOCK:\n    boost: " + boost).getBytes());
    }

    @Before
    public void load() throws Exception {
        server.load(folder.getRoot());
    }

    @Test
    public void enableKeepsAnExistingConfigAndHooksVault() throws Exception {
        // The @Before load ran on a server without Vault, so nothing is hooked yet. The second
        // load into the same folder must keep the boost of 7 written here and pick up the
        // registered Economy.
        assertNull(AwesomeLaunchPad.economy);
        writeBoost(7);
        server = new Server();
        Economy economy = new Economy() { };
        server.getPluginManager().plugins.put("Vault", () -> true);
        server.getServicesManager().register(Economy.class, economy);
        load();
        assertSame(economy, AwesomeLaunchPad.economy);
        assertTrue(console(PAD.replace("WOOD", "STONE")).contains("Steve velocity Y 7.0"));
    }

    @Test
    public void launchRunsThePad() throws Exception {
        String out = console(PAD);
        // Six pieces after splitting means the flame effect was played five times at the plate.
        assertEquals(6, out.split("Effect MOBSPAWNER_FLAMES at 0 1 0 data 4").length);
        assertTrue(out.contains("ENDERDRAGON_WINGS at 0 1 0 volume 1.0 pitch 0.5\n[Steve] §6Whoosh, §fSteve§6!\n[Console] Unknown command: give Steve "
                + "diamond 1\n[Console] Unknown command: say Steve flew\nSteve velocity Y 2.0, fall distance 0.0"));
    }

    @Test
    public void noLaunchWithoutPermissionPlateBoostOrForCancelledMove() throws Exception {
        // Steve's move is cancelled, Bob lacks the diamond permission, there is no plate above the
        // gold block at 1 0 0, and the plated gold pad at 2 0 0 must not launch either.
        String out = console("block 1 0 0 GOLD_BLOCK\nblock 2 0 0 GOLD_BLOCK\nblock 2 1 0 STONE_PLATE\nplayer Bob awesomelaunchpad.use.GOLD_BLOCK\n"
                + PAD + " cancelled\nmove Bob 0 1 0\nmove Bob 1 1 0\nmove Bob 2 1 0");
        assertEquals("", out.replaceAll("\\w+ velocity Y 0.0, fall distance 0.0\n", ""));
    }

    @Test
    public void onlyFirstDamageAfterLaunchIsCancelled() throws Exception {
        String out = console("player Steve\ndamage Steve\n" + PAD + "\ndamage Steve\ndamage Steve");
        // Only the damage results survive the regex: false before the launch, true for the first
        // hit after it, then false again.
        assertEquals("false\ntrue\nfalse\n", out.replaceAll("(?m)^(?!Steve damage).*\n|Steve damage cancelled: ", ""));
    }

    @Test
    public void commandAnswersEachLabel() throws Exception {
        String out = console("awesomelaunchpad\nalp\npad\nlaunchpad\nlaunchpads\nLAUNCH\nalp unknown\npad help");
        // Every label must be answered, including upper-case LAUNCH; together the eight commands
        // print 27 lines.
        assertEquals(27, out.split("\n").length);
        console(PAD);
        writeBoost(9);
        // A boost of 9 after reload shows that the reload command reread config.yml from disk.
        assertTrue(console("launch reload\nmove Steve 0 1 0").endsWith("disk!\nSteve velocity Y 9.0, fall distance 0.0\n"));
    }
}
