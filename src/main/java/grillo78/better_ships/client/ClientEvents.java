/*
 * Reads the configured GLFW joystick once per client tick and feeds four axes into the local
 * player's JoystickController. JoystickConfig supplies the device index and, for each of yaw,
 * pitch, roll and thrust, an axis index and an inversion flag. The nested class registers the
 * spaceship renderer on the mod bus.
 */
package grillo78.better_ships.client;

import grillo78.better_ships.capability.JoystickControllerProvider;
import grillo78.better_ships.client.entity.SpaceshipRenderer;
import grillo78.better_ships.entity.ModEntities;
import grillo78.better_ships.util.JoystickConfig;

import java.nio.FloatBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class ClientEvents {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        int joystick = JoystickConfig.CLIENT.joystickSelectedIndex.get();
        // Running only in the END phase makes the controller update once a tick. With no player or
        // no joystick, update is not called, so the controller keeps its last values, including
        // inertia thrust.
        if (event.phase == TickEvent.Phase.END && player != null && GLFW.glfwJoystickPresent(joystick)) {
            FloatBuffer axes = GLFW.glfwGetJoystickAxes(joystick);
            // A player without the capability is skipped silently by ifPresent.
            player.getCapability(JoystickControllerProvider.CONTROLLER).ifPresent(controller -> controller.update(
                    axis(axes, JoystickConfig.CLIENT.yawAxisSelectedIndex, JoystickConfig.CLIENT.yawAxisInverted),
                    axis(axes, JoystickConfig.CLIENT.pitchAxisSelectedIndex, JoystickConfig.CLIENT.pitchAxisInverted),
                    axis(axes, JoystickConfig.CLIENT.rollAxisSelectedIndex, JoystickConfig.CLIENT.rollAxisInverted),
                    axis(axes, JoystickConfig.CLIENT.thrustAxisSelectedIndex, JoystickConfig.CLIENT.thrustAxisInverted)));
        }
    }

    // An axis the joystick lacks reads 0.
    private static double axis(FloatBuffer axes, ForgeConfigSpec.IntValue index, ForgeConfigSpec.BooleanValue inverted) {
        // With a three-axis stick (limit 3), an index of 7 reads 0, so an axis bound past the
        // device stays centred instead of throwing.
        double value = index.get() < axes.limit() ? axes.get(index.get()) : 0;
        return inverted.get() ? -value : value;
    }

    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.SPACESHIP.get(), SpaceshipRenderer::new);
        }
    }
}
