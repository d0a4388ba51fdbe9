/*
 * Defines the client config for joystick flying: which GLFW joystick to read, which axis index
 * drives yaw, pitch, roll and thrust, and whether each axis is inverted. The static block builds
 * the value holder and the spec together, so the values in CLIENT are bound to CLIENT_SPEC, which
 * ShipsMod registers as a CLIENT config.
 */
package grillo78.better_ships.util;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class JoystickConfig {
    public static final Client CLIENT;
    public static final ForgeConfigSpec CLIENT_SPEC;

    static {
        Pair<Client, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT = pair.getLeft();
        CLIENT_SPEC = pair.getRight();
    }

    public static class Client {
        public final ForgeConfigSpec.IntValue joystickSelectedIndex;
        public final ForgeConfigSpec.IntValue yawAxisSelectedIndex;
        public final ForgeConfigSpec.IntValue pitchAxisSelectedIndex;
        public final ForgeConfigSpec.IntValue rollAxisSelectedIndex;
        public final ForgeConfigSpec.IntValue thrustAxisSelectedIndex;
        public final ForgeConfigSpec.BooleanValue yawAxisInverted;
        public final ForgeConfigSpec.BooleanValue pitchAxisInverted;
        public final ForgeConfigSpec.BooleanValue rollAxisInverted;
        public final ForgeConfigSpec.BooleanValue thrustAxisInverted;

        Client(ForgeConfigSpec.Builder builder) {
            // GLFW numbers joysticks 0 to 15, hence the range.
            joystickSelectedIndex = builder.defineInRange("joystickSelectedIndex", 0, 0, 15);
            // Axis indexes have no upper bound here, and ClientEvents reads an index past the
            // device's axes as 0. The defaults bind axes 0 to 3 to yaw, pitch, roll and thrust in
            // that order.
            yawAxisSelectedIndex = builder.defineInRange("yawAxisSelectedIndex", 0, 0, Integer.MAX_VALUE);
            pitchAxisSelectedIndex = builder.defineInRange("pitchAxisSelectedIndex", 1, 0, Integer.MAX_VALUE);
            rollAxisSelectedIndex = builder.defineInRange("rollAxisSelectedIndex", 2, 0, Integer.MAX_VALUE);
            thrustAxisSelectedIndex = builder.defineInRange("thrustAxisSelectedIndex", 3, 0, Integer.MAX_VALUE);
            yawAxisInverted = builder.define("yawAxisInverted", false);
            pitchAxisInverted = builder.define("pitchAxisInverted", false);
            rollAxisInverted = builder.define("rollAxisInverted", false);
            thrustAxisInverted = builder.define("thrustAxisInverted", false);
        }
    }
}
