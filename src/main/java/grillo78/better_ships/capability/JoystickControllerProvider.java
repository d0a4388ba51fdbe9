/*
 * Supplies one JoystickController per entity it is attached to, through Forge's capability system.
 * The controller is created lazily on first lookup; any capability other than CONTROLLER gets an
 * empty result.
 */
package grillo78.better_ships.capability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class JoystickControllerProvider implements ICapabilityProvider {
    public static final Capability<JoystickController> CONTROLLER = CapabilityManager.get(new CapabilityToken<JoystickController>(){});

    /**
     * The stick state is not saved with the player, because this provider does not implement
     * ICapabilitySerializable.
     */
    private final LazyOptional<JoystickController> controllerLazyOptional = LazyOptional.of(() -> new JoystickController());

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if(cap == CONTROLLER) return controllerLazyOptional.cast();
        return LazyOptional.empty();
    }
}
