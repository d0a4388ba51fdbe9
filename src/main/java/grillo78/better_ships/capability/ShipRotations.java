/*
 * Holds a ship's orientation as one mutable quaternion and copies its four components to and from
 * an NBT tag under the keys x, y, z and w.
 */
package grillo78.better_ships.capability;

import net.minecraft.nbt.CompoundTag;

import org.joml.Quaternionf;

/**
 * The ship's orientation; callers turn the returned quaternion in place.
 */
public class ShipRotations {
    private final Quaternionf rotations = new Quaternionf();

    public Quaternionf getRotations() {
        return rotations;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("x", rotations.x);
        tag.m_128350_("y", rotations.y);
        tag.m_128350_("z", rotations.z);
        tag.m_128350_("w", rotations.w);
        return tag;
    }

    public void deserializeNBT(CompoundTag nbt) {
        // A tag missing these keys reads each as 0, which gives an all-zero quaternion rather than
        // the identity.
        rotations.set(nbt.m_128457_("x"), nbt.m_128457_("y"), nbt.m_128457_("z"), nbt.m_128457_("w"));
    }
}
