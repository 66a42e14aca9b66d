// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

public class Component {
    public final String text;
    public final Style style;

    private Component(String text, Style style) {
        this.text = text;
        this.style = style;
    }

    public static Component literal(String text) { return new Component(text, Style.EMPTY); }
    public Component withStyle(Style style) { return new Component(text, style); }
    /**
     * Unlike the game's Component, toString here gives the plain text plus #RRGGBB.
     */
    public String toString() { return style.color == null ? text : String.format("%s #%06X", text, style.color.value); }
}
