// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final String name;
    private final double x, y, z;
    private final float yRot, xRot;
    public boolean dead, spectator;

    public Player(String name, double x, double y, double z, float yRot, float xRot) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public boolean isAlive() { return !dead; }
    public boolean isSpectator() { return spectator; }
    public double getX() { return x; }
    public double getZ() { return z; }
    public double getEyeY() { return y + 1.62; }
    public float getYRot() { return yRot; }
    /**
     * partialTick is ignored here, whereas the game interpolates between tick positions.
     */
    public Vec3 getEyePosition(float partialTick) { return new Vec3(x, getEyeY(), z); }
    public GameProfile getGameProfile() { return new GameProfile(); }

    // Yaw 0 looks to +Z, yaw 90 to -X; positive pitch looks down.
    public Vec3 getViewVector(float partialTick) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float distanceTo(Player other) {
        return (float) Math.hypot(x - other.x, Math.hypot(y - other.y, z - other.z));
    }

    /**
     * Messages not meant for the action bar go to standard output with a Chat: prefix instead of
     * the chat window.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar) Minecraft.getInstance().gui.setOverlayMessage(message, false);
        else System.out.println("Chat: " + message);
    }

    public class GameProfile {
        public String getName() { return name; }
    }
}
