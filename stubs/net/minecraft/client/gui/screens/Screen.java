// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public int f_96543_, f_96544_;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {}

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}
    protected <T extends Button> T m_142416_(T widget) { widgets.add(widget); return widget; }
    public List<Button> m_6702_() { return widgets; }

    public boolean m_6375_(double x, double y, int button) {
        return widgets.stream().anyMatch(widget -> widget.m_6375_(x, y, button));
    }

    public void m_86600_() {}
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { widgets.forEach(widget -> widget.m_88315_(graphics, mouseX, mouseY, partialTick)); }
    /**
     * Empty here; Minecraft's Screen draws a background.
     */
    public void m_280273_(GuiGraphics graphics) {}
}
