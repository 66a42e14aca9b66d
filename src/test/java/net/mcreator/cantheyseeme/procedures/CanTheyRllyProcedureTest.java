package net.mcreator.cantheyseeme.procedures;

import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

import org.junit.BeforeClass;
import org.junit.Test;

public class CanTheyRllyProcedureTest {
    private static final Minecraft mc = Minecraft.getInstance();
    private static final String ME = "me 0 64 0 0 0";

    @BeforeClass
    public static void loadMod() throws Exception {
        Main.loadMod();
    }

    // Loads a world, runs one host tick with the radar on and returns the overlay.
    private static Component radar(String... world) {
        CanTheyRllyProcedure.radarEnabled = true;
        Main.loadWorld(List.of(world));
        mc.gui.overlayMessage = null;
        Main.tick();
        return mc.gui.overlayMessage;
    }

    @Test
    public void loadedModRunsForTheLocalPlayerOnly() {
        assertEquals("Mischief managed!", radar(ME, "other 50 64 0 0 0").text);
        mc.gui.overlayMessage = null;
        CanTheyRllyProcedure.execute(mc.level.players().get(1));
        CanTheyRllyProcedure.execute(null);
        assertNull(mc.gui.overlayMessage);
        CanTheyRllyProcedure.execute(mc.player);
        assertEquals("Mischief managed!", mc.gui.overlayMessage.text);
    }
}
