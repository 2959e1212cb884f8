package com.white.lifesmod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.world.level.GameRules;
import org.junit.jupiter.api.*;

class LifesModTest {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Main server;

    @BeforeAll
    static void load() throws Exception {
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        server = new Main(Path.of("target/classes"));
    }

    /**
     * console handles each line at once; runTasks then runs queued tasks until none arrives within
     * waitMillis, so a wait of 0 returns as soon as the queue is empty.
     */
    private static String run(long waitMillis, String... lines) throws InterruptedException {
        OUT.reset();
        for (String line : lines) {
            server.console(line);
        }
        server.runTasks(waitMillis);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startTurnsDeathMessagesOff() {
        // GameRules starts this rule true, so false here shows that loading the mod switched it
        // off.
        assertFalse(server.m_129900_().m_46207_(GameRules.f_46142_));
    }

    @Test
    void vidasSetAndCheck() throws Exception {
        assertEquals("§aVidas de Bea actualizadas a 3\n§7Bea tiene §e3 §7vidas.\nBea: SURVIVAL, inventory [], data {LifesCount=3}\n",
                run(0, "join Bea", "vidas set Bea 3", "vidas check Bea", "show Bea"));
        assertTrue(run(2000, "vidas set Bea 0", "show Bea").matches("(?s).*ADVENTURE.*Bea model Ghost.cpmmodel\n"));
        assertTrue(run(2000, "vidas set Bea 5", "show Bea").matches("(?s).*SURVIVAL.*Bea model reset\n"));
        // -1 is below the argument's minimum, Nobody is not online, and Bea's own source, at level
        // 0, fails the set node's requirement, so the count stays 5.
        assertTrue(run(0, "vidas set Bea -1", "vidas set Nobody 2", "as Bea vidas set Bea 2", "vidas check Bea")
                .matches("Expected an integer.*\nNo player was found\nUnknown.*\n§7Bea tiene §e5 §7vidas.\n"));
    }

    @Test
    void firstJoinSeedsTenAndRejoinKeepsZero() throws Exception {
        assertTrue(run(0, "join Cid", "vidas check Cid").contains("§e10 "));
        // leave parks the player object and join hands back that same object, so the stored 0
        // survives and is not reseeded to 10.
        assertTrue(run(0, "vidas set Cid 0", "leave Cid", "join Cid", "vidas check Cid").contains("§e0 "));
    }

    @Test
    void attackCancelledOnlyAtZeroLives() throws Exception {
        assertEquals("Dan was hurt\n", run(0, "join Dan", "hit Dan"));
        assertTrue(run(0, "vidas set Dan 0", "hit Dan").endsWith("Dan: the attack was cancelled\n"));
    }

    @Test
    void deathWithLivesLeftTakesOneAndAnnouncesCentred() throws Exception {
        // end respawns again as a return from the End, and the count stays 9; x of -3.7 shows as
        // -3, so the position is truncated toward zero, not floored.
        String out = run(0, "join Eva", "die Eva -3.7 64 5.2 fell from a high place", "end Eva", "show Eva");
        assertTrue(out.contains(" ".repeat(25) + "§8✦ §7Vidas restantes: §c9\n"));
        assertTrue(out.contains("§7Causa: §cEva fell from a high place\n"));
        assertTrue(out.contains("§7Ubicación de muerte: -3, 64, 5\n" + " ".repeat(40) + "\n"));
        assertTrue(out.endsWith("{LastDeathCause=Eva fell from a high place, LastDeathPos=-3, 64, 5, LifesCount=9}\n"));
    }

    @Test
    void lastLifeMakesAGhostAndFurtherDeathsTakeNothing() throws Exception {
        String out = run(2000, "join Fay", "give Fay bread", "vidas set Fay 1", "die Fay 1 2 3 drowned", "show Fay");
        assertTrue(out.contains("[ce] DeathEvent for Fay\n") && out.contains("§7Causa final: §cFay drowned"));
        assertTrue(out.matches("(?s).*Fay: ADVENTURE, inventory \\[], .*Fay model Ghost.cpmmodel\n"));
        // At zero lives a death prints nothing and leaves the count at 0.
        assertTrue(run(0, "die Fay 1 2 3 drowned", "show Fay").matches("Fay: ADVENTURE, .*LifesCount=0}\n"));
    }
}
