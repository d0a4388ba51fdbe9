// Stand-in for Minecraft's GuiGraphics: notes what it draws.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Logs calls as text; Minecraft's GuiGraphics actually draws them.
     */
    public final List<String> drawn = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add("blit " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { drawn.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + color); }
    public void m_280588_(int x1, int y1, int x2, int y2) { drawn.add("scissor " + x1 + " " + y1 + " " + x2 + " " + y2); }
    public void m_280618_() { drawn.add("scissor off"); }
}
