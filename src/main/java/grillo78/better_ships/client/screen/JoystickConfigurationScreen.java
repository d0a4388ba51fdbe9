/*
 * Lets the player pick a joystick and bind its axes to yaw, pitch, roll and thrust, storing each
 * choice in JoystickConfig.CLIENT. Pressing an axis button sets its selecting flag, and each tick
 * then binds the first axis of the chosen joystick found at -1 or 1, clearing the flag and
 * re-enabling that button. The device button steps through connected joysticks, and four toggle
 * buttons flip each axis's inverted setting. Rendering draws a 200 by 200 panel under the widgets
 * and, while the chosen joystick is connected, a red and green bar per axis showing its live
 * value.
 */
package grillo78.better_ships.client.screen;

import grillo78.better_ships.util.JoystickConfig;

import java.awt.Color;
import java.nio.FloatBuffer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public class JoystickConfigurationScreen extends Screen {

    private boolean foundJoysticks = false;
    /**
     * At most one of these four flags is true at a time: each axis button sets its own and clears
     * the other three, the device button clears all four, and the tick loop clears a flag once it
     * binds an axis.
     */
    private boolean selectingYaw = false;
    private boolean selectingPitch = false;
    private boolean selectingRoll = false;
    private boolean selectingThrust = false;

    /**
     * Kept as fields because the handlers and the tick method switch the f_93623_ flag of these
     * buttons after they are built.
     */
    private Button yawButton;
    private Button pitchButton;
    private Button rollButton;
    private Button thrustButton;

    public JoystickConfigurationScreen() {
        super(Component.m_237119_());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Widgets sit at fixed offsets from the midpoint, in 90 by 20 cells with a left column
        // starting 95 left of center; for example the yaw button's top is 65 above center.
        int centerX = f_96543_ / 2;
        int centerY = f_96544_ / 2;
        // Clicking steps to the next joystick: with index 0 selected and a joystick present at
        // index 1, the index becomes 1; if none is present there, it falls back to
        // GLFW_JOYSTICK_1. All four selecting flags are cleared first so a capture in progress
        // does not bind an axis of the newly chosen device.
        Button device = new Button.Builder(Component.m_237119_(), (pButton) -> {
            selectingYaw = false;
            selectingPitch = false;
            selectingRoll = false;
            selectingThrust = false;
            // A joystick at GLFW_JOYSTICK_1 is used as the test for any device at all; without
            // one, the device button and all four axis buttons get f_93623_ set to false and the
            // label becomes gui.no_device.
            if (GLFW.glfwJoystickPresent(GLFW.GLFW_JOYSTICK_1)) {
                if(GLFW.glfwJoystickPresent(JoystickConfig.CLIENT.joystickSelectedIndex.get()+1)){
                    JoystickConfig.CLIENT.joystickSelectedIndex.set(JoystickConfig.CLIENT.joystickSelectedIndex.get()+1);
                }else{
                    JoystickConfig.CLIENT.joystickSelectedIndex.set(GLFW.GLFW_JOYSTICK_1);
                }
                pButton.m_93666_(Component.m_237113_(GLFW.glfwGetJoystickName(JoystickConfig.CLIENT.joystickSelectedIndex.get())));
                yawButton.f_93623_ = true;
                pitchButton.f_93623_ = true;
                rollButton.f_93623_ = true;
                thrustButton.f_93623_ = true;
            } else {
                pButton.f_93623_ = false;
                pButton.m_93666_(Component.m_237115_("gui.no_device"));
                yawButton.f_93623_ = false;
                pitchButton.f_93623_ = false;
                rollButton.f_93623_ = false;
                thrustButton.f_93623_ = false;
            }
        }).m_252794_(centerX - 95, centerY - 95).m_253046_(90, 20).m_253136_();
        // The handler above reads yawButton and the other axis buttons, which are assigned below;
        // this works because it only runs on a click, after every field has been set.
        m_142416_(device);
        // Starts capturing a yaw axis, switching off this button's f_93623_ so it cannot be
        // pressed again while waiting, and switching it back on for the other three so a different
        // control can be chosen instead.
        yawButton = new Button.Builder(Component.m_237115_("gui.yaw"), (pButton) -> {
            selectingYaw = true;
            selectingPitch = selectingRoll = selectingThrust = false;
            yawButton.f_93623_ = false;
            pitchButton.f_93623_ = true;
            rollButton.f_93623_ = true;
            thrustButton.f_93623_ = true;
        }).m_252794_(centerX - 95, centerY - 65).m_253046_(90, 20).m_253136_();
        m_142416_(yawButton);
        pitchButton = new Button.Builder(Component.m_237115_("gui.pitch"), (pButton) -> {
            selectingPitch = true;
            selectingYaw = selectingRoll = selectingThrust = false;
            yawButton.f_93623_ = true;
            pitchButton.f_93623_ = false;
            rollButton.f_93623_ = true;
            thrustButton.f_93623_ = true;
        }).m_252794_(centerX - 95, centerY - 35).m_253046_(90, 20).m_253136_();
        m_142416_(pitchButton);
        rollButton = new Button.Builder(Component.m_237115_("gui.roll"), (pButton) -> {
            selectingRoll = true;
            selectingYaw = selectingPitch = selectingThrust = false;
            yawButton.f_93623_ = true;
            pitchButton.f_93623_ = true;
            rollButton.f_93623_ = false;
            thrustButton.f_93623_ = true;
        }).m_252794_(centerX - 95, centerY - 5).m_253046_(90, 20).m_253136_();
        m_142416_(rollButton);
        thrustButton = new Button.Builder(Component.m_237115_("gui.thrust"), (pButton) -> {
            selectingThrust = true;
            selectingYaw = selectingPitch = selectingRoll = false;
            yawButton.f_93623_ = true;
            pitchButton.f_93623_ = true;
            rollButton.f_93623_ = true;
            thrustButton.f_93623_ = false;
        }).m_252794_(centerX - 95, centerY + 25).m_253046_(90, 20).m_253136_();
        m_142416_(thrustButton);
        // This runs after all four axis buttons exist because the no-device branch changes them.
        // The stored index is shown if that joystick is connected; otherwise, if GLFW_JOYSTICK_1
        // is also absent, everything is disabled, and if not, the selection is reset to
        // GLFW_JOYSTICK_1 and saved.
        if (GLFW.glfwJoystickPresent(JoystickConfig.CLIENT.joystickSelectedIndex.get())) {
            device.m_93666_(Component.m_237113_(GLFW.glfwGetJoystickName(JoystickConfig.CLIENT.joystickSelectedIndex.get())));
        }else if(!GLFW.glfwJoystickPresent(GLFW.GLFW_JOYSTICK_1)){
            device.f_93623_ = false;
            yawButton.f_93623_ = false;
            pitchButton.f_93623_ = false;
            rollButton.f_93623_ = false;
            thrustButton.f_93623_ = false;
            device.m_93666_(Component.m_237115_("gui.no_device"));
        }else{
            JoystickConfig.CLIENT.joystickSelectedIndex.set(GLFW.GLFW_JOYSTICK_1);
            device.m_93666_(Component.m_237113_(GLFW.glfwGetJoystickName(JoystickConfig.CLIENT.joystickSelectedIndex.get())));
        }
        // The label key is built from the current setting, and the handler flips the setting and
        // rebuilds the key the same way, so the text follows the stored value: false gives
        // gui.yaw_not_inverted, and one click stores true and gives gui.yaw_inverted.
        Button invertYaw = new Button.Builder(Component.m_237115_("gui."+(JoystickConfig.CLIENT.yawAxisInverted.get()?"yaw_inverted":"yaw_not_inverted")), (pButton) -> {
            JoystickConfig.CLIENT.yawAxisInverted.set(!JoystickConfig.CLIENT.yawAxisInverted.get());
            pButton.m_93666_(Component.m_237115_("gui."+(JoystickConfig.CLIENT.yawAxisInverted.get()?"yaw_inverted":"yaw_not_inverted")));
        }).m_252794_(centerX - 95, centerY + 50).m_253046_(90, 20).m_253136_();
        m_142416_(invertYaw);
        Button invertPitch = new Button.Builder(Component.m_237115_("gui."+(JoystickConfig.CLIENT.pitchAxisInverted.get()?"pitch_inverted":"pitch_not_inverted")), (pButton) -> {
            JoystickConfig.CLIENT.pitchAxisInverted.set(!JoystickConfig.CLIENT.pitchAxisInverted.get());
            pButton.m_93666_(Component.m_237115_("gui."+(JoystickConfig.CLIENT.pitchAxisInverted.get()?"pitch_inverted":"pitch_not_inverted")));
        }).m_252794_(centerX - 95, centerY + 75).m_253046_(90, 20).m_253136_();
        m_142416_(invertPitch);
        Button invertRoll = new Button.Builder(Component.m_237115_("gui."+(JoystickConfig.CLIENT.rollAxisInverted.get()?"roll_inverted":"roll_not_inverted")), (pButton) -> {
            JoystickConfig.CLIENT.rollAxisInverted.set(!JoystickConfig.CLIENT.rollAxisInverted.get());
            pButton.m_93666_(Component.m_237115_("gui."+(JoystickConfig.CLIENT.rollAxisInverted.get()?"roll_inverted":"roll_not_inverted")));
        }).m_252794_(centerX + 5, centerY + 50).m_253046_(90, 20).m_253136_();
        m_142416_(invertRoll);
        Button invertThrust = new Button.Builder(Component.m_237115_("gui."+(JoystickConfig.CLIENT.thrustAxisInverted.get()?"thrust_inverted":"thrust_not_inverted")), (pButton) -> {
            JoystickConfig.CLIENT.thrustAxisInverted.set(!JoystickConfig.CLIENT.thrustAxisInverted.get());
            pButton.m_93666_(Component.m_237115_("gui."+(JoystickConfig.CLIENT.thrustAxisInverted.get()?"thrust_inverted":"thrust_not_inverted")));
        }).m_252794_(centerX + 5, centerY + 75).m_253046_(90, 20).m_253136_();
        m_142416_(invertThrust);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The selected joystick is checked first because GLFW returns null axes for a joystick
        // that is not connected, and the loop would then fail.
        if (GLFW.glfwJoystickPresent(JoystickConfig.CLIENT.joystickSelectedIndex.get())) {
            FloatBuffer joystickAxes = GLFW.glfwGetJoystickAxes(JoystickConfig.CLIENT.joystickSelectedIndex.get());
            // The first axis pushed to either end gets bound to the control being selected
            for (int i = 0; i < joystickAxes.limit(); i++) {
                if (selectingYaw) {
                    // Only an exact -1 or 1 counts, so the axis must be held fully at one end; a
                    // value such as 0.99 is ignored.
                    if (joystickAxes.get(i) == 1 || joystickAxes.get(i) == -1) {
                        JoystickConfig.CLIENT.yawAxisSelectedIndex.set(i);
                        // Clearing the flag inside the loop keeps later axes in the same tick from
                        // overwriting the binding: with axes 0.2, -1, 1 while selecting pitch,
                        // index 1 is stored and index 2 is skipped.
                        selectingYaw = false;
                        yawButton.f_93623_ = true;
                    }
                }
                if (selectingPitch) {
                    if (joystickAxes.get(i) == 1 || joystickAxes.get(i) == -1) {
                        JoystickConfig.CLIENT.pitchAxisSelectedIndex.set(i);
                        selectingPitch = false;
                        pitchButton.f_93623_ = true;
                    }
                }
                if (selectingRoll) {
                    if (joystickAxes.get(i) == 1 || joystickAxes.get(i) == -1) {
                        JoystickConfig.CLIENT.rollAxisSelectedIndex.set(i);
                        selectingRoll = false;
                        rollButton.f_93623_ = true;
                    }
                }
                if (selectingThrust) {
                    if (joystickAxes.get(i) == 1 || joystickAxes.get(i) == -1) {
                        JoystickConfig.CLIENT.thrustAxisSelectedIndex.set(i);
                        selectingThrust = false;
                        thrustButton.f_93623_ = true;
                    }
                }
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        int centerX = f_96543_ / 2;
        int centerY = f_96544_ / 2;
        // Drawing order sets the layering: background first, then the 200 by 200 panel centered on
        // screen, then the widgets from super, then the axis bars on top.
        this.m_280273_(pGuiGraphics);
        pGuiGraphics.m_280163_(new ResourceLocation("better_ships", "textures/gui/joystick_config_screen.png"), centerX - 100,
                centerY - 100, 0, 0, 200, 200, 200, 200);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        if (GLFW.glfwJoystickPresent(JoystickConfig.CLIENT.joystickSelectedIndex.get())) {
            // The bars are limited to the rectangle given to m_280588_, from 5 to 95 right of
            // center and from 50 above to 25 below center, and m_280618_ after the loop pairs with
            // it.
            pGuiGraphics.m_280588_(centerX + 5, centerY - 50, centerX + 95, centerY + 25);
            for (int i = 0; i < GLFW.glfwGetJoystickAxes(JoystickConfig.CLIENT.joystickSelectedIndex.get()).limit(); i++) {
                // Each axis index i is drawn 20 px further right than the one before, so the bars
                // for axes 0, 1 and 2 start 10, 30 and 50 px right of center.
                renderJoystickAxis(pGuiGraphics, 20 * i,
                        GLFW.glfwGetJoystickAxes(JoystickConfig.CLIENT.joystickSelectedIndex.get()).get(i));
            }
            pGuiGraphics.m_280618_();
        }
    }

    private void renderJoystickAxis(GuiGraphics pGuiGraphics, int xOffset, double axisValue) {
        // The red track is 10 px wide and runs 75 px from 25 below center up to 50 above it. It is
        // drawn first so the green fill from the bottom covers the part that matches the axis
        // value. Color.hashCode returns the color's packed ARGB value, which is passed here as the
        // fill color.
        pGuiGraphics.m_280509_(xOffset + f_96543_ / 2 + 10, f_96544_ / 2 + 25, xOffset + f_96543_ / 2 + 20, f_96544_ / 2 - 50,
                Color.RED.hashCode());
        // The green height is 37.5*(axisValue+1). For example, -1 gives 0 px, 0 gives half the
        // track, and 1 gives the full 75 px track.
        pGuiGraphics.m_280509_(xOffset + f_96543_/2 + 10, f_96544_ / 2 + 25, xOffset + f_96543_ / 2 + 20, (int) (f_96544_ / 2 + 25 - 37.5 * (axisValue + 1)),
                Color.GREEN.hashCode());
    }

}
