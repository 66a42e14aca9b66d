// Stand-in for Minecraft's text Style: only its colour.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style(null);
    public final TextColor color;

    private Style(TextColor color) { this.color = color; }
    public Style withColor(TextColor color) { return new Style(color); }
}
