// Stand-in for Minecraft's TextColor.
package net.minecraft.network.chat;

public class TextColor {
    public final int value;

    /**
     * Stores the value unmasked, so alpha bits stay; Minecraft keeps only the low 24 bits.
     */
    private TextColor(int value) { this.value = value; }
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb); }
}
