// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 normalize() {
        // A zero-length vector gives NaN here, whereas the game returns the zero vector.
        double length = Math.sqrt(dot(this));
        return new Vec3(x / length, y / length, z / length);
    }

    public double dot(Vec3 other) { return x * other.x + y * other.y + z * other.z; }
}
