/*
 * Drives the plugin end to end through the stub Server: run swaps System.in and System.out, calls
 * Server.main on target/classes with the given players, and returns everything printed. Each test
 * feeds console lines ("/cmd", "name /cmd" or "name click slot") and compares the output with
 * strings built by in, menu and clicks. Each run first deletes the saved config, so it starts
 * without one. The tests share files under target and the global System streams, so they cannot
 * run in parallel.
 */
package me.calvonix.playermenu.playermenu;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class PlayerMenuTest {
    /**
     * Where the stub server puts the plugin's config: the folder holding target/classes, then a
     * subfolder named by the name entry in plugin.yml.
     */
    static final Path CONFIG = Path.of("target/PlayerMenu/config.yml");
    /**
     * How Inventory.toString prints a filler pane: its material, then its display name (a single
     * space) in quotes.
     */
    static final String BG = "BLACK_STAINED_GLASS_PANE \" \"";
    /**
     * Output of one click that closes the menu: the pickup sound, the close, then the stub's
     * report that the event was cancelled.
     */
    static final String CLOSE = "[Alex] hears ENTITY_EXPERIENCE_ORB_PICKUP\n[Alex] closes the inventory\nclick cancelled\n";

    //Runs the server on target/classes with a new config
    static String run(InputStream in, String players) throws Exception {
        // Deleted so each run starts without a saved config; the enable test checks that the run
        // writes it again.
        Files.deleteIfExists(CONFIG);
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(in);
        // Autoflush and UTF-8 keep the § colour codes intact when the bytes are decoded below.
        System.setOut(new PrintStream(out, true, UTF_8));
        Server.main(("target/classes " + players).split(" "));
        // Reached once main returns, which happens only when readLine hits the end of the given
        // input.
        System.setOut(stdout);
        return out.toString(UTF_8);
    }

    static InputStream in(String lines) {
        return new ByteArrayInputStream(lines.getBytes(UTF_8));
    }

    /**
     * Expected open message for an 18-slot menu: slots 0-2 filler, 3-5 the three items in middle,
     * 6-12 filler, 13 the close barrier, 14-17 filler. The middle argument must already be
     * comma-joined.
     */
    static String menu(String title, String middle) {
        return "[Alex] opens \"" + title + "\" [" + (BG + ", ").repeat(3) + middle + (", " + BG).repeat(7)
                + ", BARRIER \"§cClose Menu\"" + (", " + BG).repeat(4) + "]\n";
    }

    //Opens the menu before each click
    static String clicks(String command, int... slots) throws Exception {
        StringBuilder lines = new StringBuilder();
        for (int slot : slots) {
            // The menu is reopened before every click because the close and link slots close it,
            // and the stub event reads whatever inventory is open when the click line arrives.
            lines.append("Alex /" + command + "\nAlex click " + slot + "\n");
        }
        // Drops the open lines, whose dumps of every slot would bury the click results.
        return run(in(lines.toString()), "Alex").replaceAll("\\[Alex] opens .*\n", "");
    }

    @Test
    void enableSavesConfigAndTellsOnlyAdmins() throws Exception {
        // Only the operator @Steve gets the load message; Alex is not an operator, so the stub
        // denies him every permission.
        assertEquals("[Steve] §aPlayerMenu successfully loaded!\n", run(in(""), "@Steve Alex"));
        assertTrue(Files.exists(CONFIG));
    }

    @Test
    void menuOpensForPlayersOnly() throws Exception {
        // The first line comes from Alex and opens the menu; the bare /menu comes from the
        // console, which is not a Player, so it gets the refusal.
        assertEquals(menu("§bPlayer Menu", "BLUE_CONCRETE \"§3Discord Server Link\", BEACON \"§6Visit our Website\", "
                + "CHEST \"§aVisit our Store\"") + "§cThis command can only be executed by a player!\n",
                run(in("Alex /menu\n/menu\n"), "Alex"));
    }

    @Test
    void gmOpensForPlayersOnly() throws Exception {
        assertEquals(menu("§3Gamemode Menu", "GRASS_BLOCK \"§aCreative Mode\", OAK_LOG \"§aSurvival Mode\", "
                + "FILLED_MAP \"§aAdventure Mode\"") + "§cOnly players can execute this command!\n",
                run(in("Alex /gm\n/gm\n"), "Alex"));
    }

    @Test
    void reloadReadsEditedConfigElseShowsUsage() throws Exception {
        // Kept outside the data folder, so run's delete cannot remove it before the rename.
        Files.writeString(Path.of("target/edited.yml"), "player-menu-name: '&6New Menu'\n");
        //Edits config.yml once the first menu has been opened
        InputStream edit = new InputStream() {
            public int read() {
                // Called only when the reader needs more bytes after Alex's first line, so the
                // rename lands between the two menu opens; returning -1 ends this stream and the
                // sequence moves on to the remaining lines.
                new File("target/edited.yml").renameTo(CONFIG.toFile());
                return -1;
            }
        };
        String out = run(new SequenceInputStream(in("Alex /menu\n"), new SequenceInputStream(edit,
                in("/playermenu\n/playermenu save\n/playermenu reload\nAlex /menu\n"))), "Alex");
        // The bare command and the unknown save argument both get the usage line, reload then
        // succeeds, and the next open shows the new title with & turned into §.
        assertTrue(out.contains("§cUsage: /playermenu reload\n§cUsage: /playermenu reload\n"
                + "§aSuccessfully reloaded PlayerMenu config!\n[Alex] opens \"§6New Menu\""), out);
    }

    @Test
    void menuClicksSendLinksCloseAndAreCancelled() throws Exception {
        // Slots 0 (filler) and -999 (outside the window) are only cancelled. Slot 13 closes before
        // the sound plays, while slots 3, 4 and 5 send their link and play the sound before
        // closing.
        assertEquals("click cancelled\nclick cancelled\n[Alex] closes the inventory\n"
                + "[Alex] hears ENTITY_EXPERIENCE_ORB_PICKUP\nclick cancelled\n"
                + "[Alex] §bDiscord Server Link: https://discord.gg/your-invite\n" + CLOSE
                + "[Alex] §bWebsite Link: https://example.com\n" + CLOSE
                + "[Alex] §bStore Link: https://store.example.com\n" + CLOSE, clicks("menu", 0, -999, 13, 3, 4, 5));
    }

    @Test
    void gmClicksSetGameModesAndClose() throws Exception {
        // Slots 3 to 5 each set a mode and close. The final CLOSE comes from slot 13, which here
        // plays the sound before closing, unlike the barrier in the main menu.
        assertEquals("[Alex] §aYou set your gamemode to Creative!\n[Alex] is now in CREATIVE\n" + CLOSE
                + "[Alex] §aYou set your gamemode to Survival!\n[Alex] is now in SURVIVAL\n" + CLOSE
                + "[Alex] §aYou set your gamemode to Adventure!\n[Alex] is now in ADVENTURE\n" + CLOSE + CLOSE,
                clicks("gm", 3, 4, 5, 13));
    }
}
