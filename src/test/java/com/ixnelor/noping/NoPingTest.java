/*
 * Feeds four command lines on standard input, captures all standard output while Launch.main runs
 * once before any test, and each test then only checks that an expected fragment appears somewhere
 * in that single captured text.
 */
package com.ixnelor.noping;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import net.fabricmc.loader.Launch;
import org.junit.jupiter.api.*;

class NoPingTest {
    static String out;

    @BeforeAll
    static void start() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The last line is an unknown subcommand, whose rejection the first test expects.
        System.setIn(new ByteArrayInputStream("noping\nnoping resync\nnoping hud\nnoping ping\n".getBytes()));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Launch.main(null);
        out = printed.toString("UTF-8");
    }

    /**
     * Passing the whole capture as the message shows it in any failure.
     */
    static void assertPrinted(String text) { assertTrue(out.contains(text), out); }

    @Test
    void nopingRepliesAndRefusesAnUnknownSubCommand() {
        assertPrinted("Ping: §e70ms§7 | Jitter: §b±9ms§7 | Healed Ghost Blocks: §62\n");
        assertPrinted("Unknown command: noping ping\n");
    }

    @Test
    void resyncAbortsEachBlockAroundThePlayer() {
        // The 100 packets fill the 5 by 4 by 5 box whose corners follow: x and z from -2 to 2, y
        // from 63 to 66, around the player at (0, 64, 0).
        assertPrinted("[7 healed]], sent 100\n");
        assertPrinted("BlockPos[x=-2, y=63, z=-2]");
        assertPrinted("BlockPos[x=2, y=66, z=2]");
    }

    @Test
    void hudTogglesAndHidesTheHud() {
        assertPrinted("Disabled\n/noping hud: HUD [], sent 0\n");
        assertPrinted("F1: HUD [], sent 0\n");
    }

    @Test
    void tickHealsTheGhostBlockThenWaitsTenTicks() {
        assertPrinted("x=1, y=65, z=0], direction=UP]\ntick 1:");
        assertPrinted("healed]], sent 0\ntick 11: HUD [box, 233,6 NoPing: 70ms (±17ms) [2 healed]], sent 2\n");
    }

    @Test
    void aBlockPacketEndsALagSpike() {
        assertPrinted("s]], sent 0\nblock update: HUD [box, 239,6 NoPing: 70ms (±9ms) [2 healed]], sent 0\n");
    }

    @Test
    void channelActiveSetsTcpNoDelay() {
        assertPrinted("TCP_NODELAY: true\n");
    }
}
