// Stand-in for the Minecraft client with NeoForge: loads the mod, reads a world and ticks it.
package net.minecraft.client.main;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static final IEventBus BUS = BusBuilder.builder().build();

    public static void main(String[] args) throws Exception {
        loadMod();
        // Unlike the game's launcher options, args[0] here names a world file with one player or
        // block per line.
        loadWorld(Files.readAllLines(Path.of(args[0])));
        while (!GLFW.glfwWindowShouldClose(Minecraft.getInstance().getWindow().getWindow())) {
            tick();
            Thread.sleep(50);
        }
    }

    // As NeoForge does: constructs the mod named in neoforge.mods.toml, registers its subscribers.
    public static void loadMod() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        String modId = new String(toml.openStream().readAllBytes()).replaceAll("(?s).*modId=\"([^\"]*)\".*", "$1");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            Class<?> c = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, loader);
            Mod mod = c.getAnnotation(Mod.class);
            // Only a public no-argument constructor is used here, whereas NeoForge can also inject
            // the mod's event bus, container or dist.
            if (mod != null && mod.value().equals(modId)) c.getConstructor().newInstance();
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) BUS.register(c);
        }
    }

    public static void loadWorld(List<String> lines) {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new Minecraft.Level();
        for (String line : lines) {
            String[] w = line.trim().split("\\s+");
            double[] n = Arrays.stream(w).skip(1).mapToDouble(Double::parseDouble).toArray();
            if (w[0].equals("block")) mc.level.blocks.add(List.of((int) n[0], (int) n[1], (int) n[2]));
            else if (n.length == 5) mc.level.players().add(new Player(w[0], n[0], n[1], n[2], (float) n[3], (float) n[4]));
        }
        mc.player = mc.level.players().get(0);
    }

    public static void tick() {
        GLFW.glfwPollEvents();
        Minecraft.getInstance().level.gameTime++;
        for (Player player : Minecraft.getInstance().level.players()) BUS.post(new PlayerTickEvent.Post(player));
    }
}
