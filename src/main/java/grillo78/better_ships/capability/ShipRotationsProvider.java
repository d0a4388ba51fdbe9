/*
 * Attaches one lazily created ShipRotations to whatever holds this provider, handing it out only
 * for CAPABILITY and saving or loading its state as a CompoundTag.
 */
package grillo78.better_ships.capability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ShipRotationsProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<ShipRotations> CAPABILITY = CapabilityManager.get(new CapabilityToken<ShipRotations>(){});

    /**
     * The ShipRotations is made on first use, and the same instance then serves every capability
     * query and both NBT methods.
     */
    private final LazyOptional<ShipRotations> shipRotationsLazyOptional = LazyOptional.of(() -> new ShipRotations());

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional, so callers asking for unrelated
        // capabilities see none from this provider.
        if(cap == CAPABILITY) return shipRotationsLazyOptional.cast();
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        // Saving resolves the optional too, so it creates the ShipRotations if nothing has asked
        // for it yet.
        return shipRotationsLazyOptional.orElse(null).serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Loaded data goes into the same shared instance that getCapability returns.
        shipRotationsLazyOptional.ifPresent(shipRotations -> shipRotations.deserializeNBT(nbt));
    }
}
