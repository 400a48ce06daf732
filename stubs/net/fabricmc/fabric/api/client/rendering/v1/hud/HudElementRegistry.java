// Fabric API stand-in.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public class HudElementRegistry {
    public static final List<BiConsumer<GuiGraphicsExtractor, Object>> ELEMENTS = new ArrayList<>();

    /**
     * The id is dropped; Fabric keeps elements under it.
     */
    public static void addLast(Identifier id, BiConsumer<GuiGraphicsExtractor, Object> element) { ELEMENTS.add(element); }
}
