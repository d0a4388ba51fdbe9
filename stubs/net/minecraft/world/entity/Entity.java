// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    private Level level;
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    public float f_19860_;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(EntityType<?> type, Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> answer = provider.getCapability(cap, null);
            if (answer.orElse(null) != null) return answer;
        }
        return LazyOptional.empty();
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    /**
     * Shifts the position by the offset with no collision check, unlike Minecraft, which stops the
     * entity at blocks.
     */
    public void m_6478_(MoverType type, Vec3 by) { m_6034_(x + by.f_82479_, y + by.f_82480_, z + by.f_82481_); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    protected void m_19915_(float yRot, float xRot) { m_146922_(yRot); m_146926_(xRot); }

    public Entity m_20202_() { return vehicle; }
    public List<Entity> m_20197_() { return passengers; }
    public boolean m_20363_(Entity passenger) { return passengers.contains(passenger); }
    public boolean m_20329_(Entity ride) { return m_7998_(ride, false); }

    public boolean m_7998_(Entity ride, boolean force) {
        if (!force && !ride.passengers.isEmpty()) return false;
        stopRiding();
        vehicle = ride;
        ride.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }
    /**
     * Empty here, so riders stay where they are; Minecraft moves each rider to the vehicle's
     * position raised by the riding offsets.
     */
    protected void m_19956_(Entity passenger, MoveFunction callback) {}
    /**
     * Always 0 here; Minecraft defaults to three quarters of the entity's height.
     */
    public double m_6048_() { return 0; }
    public double m_6049_() { return 0; }
    public LivingEntity m_6688_() { return null; }

    public boolean m_6109_() {
        return m_6688_() instanceof Player ? m_6688_() instanceof LocalPlayer : !level.f_46443_;
    }

    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        ServerLevel old = (ServerLevel) level;
        stopRiding();
        new ArrayList<>(passengers).forEach(Entity::stopRiding);
        old.entities.remove(this);
        return teleporter.placeEntity(this, old, destination, yRot, portal -> {
            level = destination;
            destination.m_7967_(this);
            return this;
        });
    }

    /**
     * Writes only ForgeCaps and the subclass data here; Minecraft also saves position, motion,
     * rotation and other entity fields.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, cap) -> {
            if (cap instanceof ICapabilitySerializable saved) caps.m_128365_(key.toString(), saved.serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        capabilities.forEach((key, cap) -> {
            if (cap instanceof ICapabilitySerializable saved) saved.deserializeNBT(tag.m_128469_("ForgeCaps").m_128469_(key.toString()));
        });
        m_7378_(tag);
    }

    public void m_8119_() {}
    protected void m_8097_() {}
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}
    /**
     * Always false here; Minecraft returns the entity's ground state.
     */
    public boolean m_20096_() { return false; }
    public boolean m_6087_() { return false; }
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        m_6034_(x, y, z);
        m_19915_(yRot, xRot);
    }

    public void m_217006_(double x, double y, double z) {}

    @FunctionalInterface
    public interface MoveFunction { void m_20372_(Entity entity, double x, double y, double z); }
}
