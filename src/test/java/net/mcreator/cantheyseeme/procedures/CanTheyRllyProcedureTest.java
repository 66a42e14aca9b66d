/*
 * Exercises CanTheyRllyProcedure through the test client in Main: each case loads a world from
 * text lines, ticks it, and checks either the action-bar overlay or the static radarEnabled flag.
 * A world line is a player as name x y z yaw pitch, with the first player becoming mc.player, or
 * block x y z. Because radarEnabled, mc and the event bus are static, each test sets the flag or
 * loads a fresh world before it asserts.
 */
package net.mcreator.cantheyseeme.procedures;

import static org.junit.Assert.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

import org.junit.BeforeClass;
import org.junit.Test;

public class CanTheyRllyProcedureTest {
    private static final Minecraft mc = Minecraft.getInstance();
    /**
     * The local player stands at the origin at height 64 with yaw 0 and pitch 0, so it faces +Z.
     * It is listed first so that loadWorld makes it mc.player.
     */
    private static final String ME = "me 0 64 0 0 0";

    @BeforeClass
    public static void loadMod() throws Exception {
        Main.loadMod();
    }

    // Loads a world, runs one host tick with the radar on and returns the overlay.
    private static Component radar(String... world) {
        CanTheyRllyProcedure.radarEnabled = true;
        Main.loadWorld(List.of(world));
        // The overlay is cleared before the tick so that a null result means this tick set no
        // overlay.
        mc.gui.overlayMessage = null;
        Main.tick();
        return mc.gui.overlayMessage;
    }

    @Test
    public void loadedModRunsForTheLocalPlayerOnly() {
        // other stands 50 blocks away along X and looks toward +Z, not at the origin, so the idle
        // text shows.
        assertEquals("Mischief managed!", radar(ME, "other 50 64 0 0 0").text);
        mc.gui.overlayMessage = null;
        // Direct calls for another player or for null must leave the cleared overlay alone; only
        // mc.player sets it.
        CanTheyRllyProcedure.execute(mc.level.players().get(1));
        CanTheyRllyProcedure.execute(null);
        assertNull(mc.gui.overlayMessage);
        CanTheyRllyProcedure.execute(mc.player);
        assertEquals("Mischief managed!", mc.gui.overlayMessage.text);
    }

    @Test
    public void vTogglesOnPressEdgesOutsideTheCooldownInEveryWorld() throws Exception {
        // Standard output is captured because chat messages are printed there, and the last
        // assertion looks for a chat line.
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(screen));
        Robot robot = new Robot();
        Main.loadWorld(List.of(ME));
        CanTheyRllyProcedure.radarEnabled = false;
        // Each tick adds one, so the loop runs at game times 101 to 113. After the new world at i
        // 13, it runs at time 1.
        mc.level.gameTime = 100;
        mc.gui.overlayMessage = Component.literal("server");
        // Before each tick from 101, V is pressed (D), released (U) or left (-); the first press is in chat, the last in a new world.
        String keys = "DUDUD-----UDUD", radar = "00111111111001";
        for (int i = 0; i < keys.length(); i++) {
            mc.screen = i == 0 ? "chat" : null;
            if (i == 13) {
                // The radar has been off since i 11, and the overlay now holds empty text rather
                // than the preset "server" or a radar line.
                assertEquals("", mc.gui.overlayMessage.text);
                Main.loadWorld(List.of(ME));
            }
            if (keys.charAt(i) == 'D') robot.keyPress(KeyEvent.VK_V);
            if (keys.charAt(i) == 'U') robot.keyRelease(KeyEvent.VK_V);
            robot.delay(100);
            Main.tick();
            assertEquals(radar.charAt(i) == '1', CanTheyRllyProcedure.radarEnabled);
        }
        robot.keyRelease(KeyEvent.VK_V);
        // The first .* cannot cross a line break, so the first printed line must be a chat line
        // containing Enabled; (?s) lets the rest span lines.
        assertTrue(screen.toString().matches("Chat: .*Enabled(?s).*"));
    }

    private static void assertTier(String text, int minRgb, int maxRgb, int distance) {
        // One watcher stands straight ahead on +Z at the given distance, with yaw 180 so it looks
        // back at the origin.
        Component overlay = radar(ME, "a 0 64 " + distance + " 180 0");
        assertEquals(text, overlay.text);
        assertTrue(overlay.style.color.value >= minRgb && overlay.style.color.value <= maxRgb);
    }

    @Test
    public void closestWatcherPicksTextAndColour() {
        // The colour is compared on the packed RGB int, not per channel. At 40 blocks it must be
        // exactly 0xFFC800, while at 25 it may lie anywhere from 0xFF7800 to 0xFFDC00.
        assertTier("!!! THEY ARE HERE !!! [⬆]", 0xFF0000, 0xFF6400, 10);
        assertTier("They Can See You. (a) [⬆]", 0xFF7800, 0xFFDC00, 25);
        assertTier("They Spotted smth... (a) [⬆]", 0x00FF00, 0x00FFC8, 80);
        assertTier("They Can See You. (a) [⬆]", 0xFFC800, 0xFFC800, 40);
    }

    @Test
    public void namesAndArrowOfTheWatchers() {
        String a = "a 0 64 25 180 0", b = "b 1 64 25 180 0", c = "c -1 64 25 180 0";
        assertEquals("They Can See You. (a, b, c) [⬆]", radar(ME, a, b, c).text);
        // With four watchers, the first name is shown and the other three are counted.
        assertEquals("They Can See You. (a + 3) [⬆]", radar(ME, a, b, c, "d 2 64 25 180 0").text);
        // a stands 10 blocks along +X with yaw 90, looking to -X at the origin; for a player
        // facing +Z, that side gets the left arrow.
        assertEquals("!!! THEY ARE HERE !!! [⬅]", radar(ME, "a 10 64 0 90 0").text);
    }

    @Test
    public void hiddenSpectatingDeadOrLookingAwayPlayersDoNotWatch() {
        // a looks away along +Z. b looks at the origin, but the block at 0 65 -5 sits on the line
        // between the two eyes at height 65.62.
        assertEquals("Mischief managed!", radar(ME, "a 0 64 10 0 0", "b 0 64 -10 0 0", "block 0 65 -5").text);
        radar(ME, "a 0 64 10 180 0", "b 0 64 5 180 0");
        // Index 1 is a and index 2 is b, in world-line order; both faced the origin before these
        // flags were set.
        mc.level.players().get(1).spectator = true;
        mc.level.players().get(2).dead = true;
        Main.tick();
        assertEquals("Mischief managed!", mc.gui.overlayMessage.text);
    }
}
