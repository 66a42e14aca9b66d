// Stand-in for Minecraft's client: a real GLFW window, the HUD, the level and you.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level level;
    public Player player;
    public Object screen;
    public final Gui gui = new Gui();
    private final Window window = new Window();

    public static Minecraft getInstance() { return INSTANCE; }
    public Window getWindow() { return window; }

    public static class Window {
        private final long handle;

        Window() {
            GLFW.glfwInit();
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(320, 240, "Stand-in client", 0, 0);
        }

        public long getWindow() { return handle; }
    }

    // The screen: prints the overlay message, text and colour, whenever it changes.
    public static class Gui {
        public Component overlayMessage;

        /**
         * The animate flag is ignored here, whereas the game's HUD uses it to cycle the message
         * colour.
         */
        public void setOverlayMessage(Component message, boolean animate) {
            if (!message.toString().equals(String.valueOf(overlayMessage))) System.out.println(message);
            overlayMessage = message;
        }
    }

    public static class Level {
        public long gameTime;
        private final List<Player> players = new ArrayList<>();
        public final List<List<Integer>> blocks = new ArrayList<>();

        public boolean isClientSide() { return true; }
        public long getGameTime() { return gameTime; }
        public List<Player> players() { return players; }

        // Walks the segment in 1/20 block steps.
        public HitResult clip(ClipContext c) {
            // Unlike the game's ray cast, this one ignores the ClipContext modes, hits only whole
            // cells listed in blocks and reports no hit position.
            double dx = c.to.x - c.from.x, dy = c.to.y - c.from.y, dz = c.to.z - c.from.z;
            int steps = (int) (Math.sqrt(dx * dx + dy * dy + dz * dz) * 20) + 1;
            for (double i = 0; i <= steps; i++) {
                double t = i / steps;
                List<Integer> block = List.of((int) Math.floor(c.from.x + dx * t), (int) Math.floor(c.from.y + dy * t),
                        (int) Math.floor(c.from.z + dz * t));
                if (blocks.contains(block)) return new HitResult(HitResult.Type.BLOCK);
            }
            return new HitResult(HitResult.Type.MISS);
        }
    }
}
