// Stand-in for Minecraft's ClipContext: a ray cast's segment.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public enum Block { VISUAL }
    public enum Fluid { NONE }

    public final Vec3 from, to;

    /**
     * The block, fluid and entity arguments are dropped here.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Player entity) {
        this.from = from;
        this.to = to;
    }
}
