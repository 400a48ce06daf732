// Minecraft stand-in.
package net.minecraft.client.gui;

import java.util.*;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Fixed here; Minecraft's follows window size and GUI scale.
     */
    public int guiWidth() { return 427; }
    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add("box"); }
    public void text(Font font, String text, int x, int y, int color, boolean shadow) { if (color >>> 24 != 0) drawn.add(x + "," + y + " " + text.replaceAll("§.", "")); }
}
