// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean f_93623_ = true;
    private Component message;
    private OnPress onPress;
    private int x, y, width, height;

    public void m_93666_(Component message) { this.message = message; }
    public Component m_6035_() { return message; }

    /**
     * Ignores the mouse button and plays no sound; Minecraft's buttons react only to valid click
     * buttons and play a click.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.m_93750_(this);
        return true;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.drawn.add("label " + message); }

    public interface OnPress { void m_93750_(Button button); }

    public static class Builder {
        private final Button button = new Button();

        public Builder(Component message, OnPress onPress) {
            button.message = message;
            button.onPress = onPress;
        }

        public Builder m_252794_(int x, int y) { button.x = x; button.y = y; return this; }
        public Builder m_253046_(int width, int height) { button.width = width; button.height = height; return this; }
        public Button m_253136_() { return button; }
    }
}
