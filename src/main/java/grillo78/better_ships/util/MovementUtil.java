package grillo78.better_ships.util;

import grillo78.better_ships.capability.JoystickController;
import grillo78.better_ships.capability.ShipRotationsProvider;

import net.minecraft.world.entity.Entity;

public class MovementUtil {
    /**
     * Turns the ridden ship about its own axes, 3 degrees a tick at full deflection.
     */
    public static void applyRotations(Entity pilot, JoystickController controller) {
        pilot.m_20202_().getCapability(ShipRotationsProvider.CAPABILITY).ifPresent(shipRotations -> {
            // rotateYXZ multiplies on the right, so each turn is about the ship's current axes. A
            // yaw of -0.5 gives -1.5 degrees.
            shipRotations.getRotations().rotateYXZ((float) Math.toRadians(3 * controller.getYaw()),
                    (float) Math.toRadians(3 * controller.getPitch()), (float) Math.toRadians(3 * controller.getRoll()));
        });
    }
}
