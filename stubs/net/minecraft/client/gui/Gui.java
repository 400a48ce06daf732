// Minecraft stand-in.
package net.minecraft.client.gui;

public class Gui {
    public final Hud hud = new Hud();

    public static class Hud {
        public boolean hidden;
        public boolean isHidden() { return hidden; }
    }
}
