/*
 * Implements a rideable ship entity, steered by its first passenger's joystick capability, that
 * changes dimension once it reaches a height set in the Cosmos atmosphere map. Each m_8119_ call
 * works in a fixed order: steering from the pilot's controller, thrust along the ShipRotations
 * quaternion mixed into m_20184_(), the atmosphere check, then applyMovement, m_6478_ and
 * tickLerp. The lerp fields are filled by m_6453_ and used up by tickLerp over later calls.
 * Nothing is written to or read from the compound tag.
 */
package grillo78.better_ships.entity;

import grillo78.better_ships.capability.JoystickControllerProvider;
import grillo78.better_ships.capability.ShipRotationsProvider;
import grillo78.better_ships.util.MovementUtil;

import java.util.function.Function;

import net.lointain.cosmos.network.CosmosModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class Spaceship extends Entity{

    /**
     * Calls of tickLerp left before the lerp target is reached. m_6453_ sets it to 10, each step
     * counts it down by one, and it is zeroed while m_6109_() is true.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYRot;
    private double lerpXRot;
    /**
     * Multiplier on the controller's inertia thrust. It starts at 0.5 and is not saved in the tag.
     */
    private float speed=0.5f;

    public Spaceship(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_19956_(Entity pPassenger, MoveFunction pCallback) {
        if (this.m_20363_(pPassenger)) {
            // Rider height is the ship's m_20186_() plus 0.5 from m_6048_() plus the passenger's
            // m_6049_(), for example 64 + 0.5 + 0.2 = 64.7; x and z follow the ship unchanged.
            double riderY = this.m_20186_() + this.m_6048_() + pPassenger.m_6049_();
            pCallback.m_20372_(pPassenger, this.m_20185_(), riderY, this.m_20189_());
        }
    }

    @Override
    public double m_6048_() {
        return 0.5;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if(this.m_20197_().size()>0&&this.m_20197_().get(0) instanceof Player ) {
            this.m_20197_().get(0).getCapability(JoystickControllerProvider.CONTROLLER).ifPresent(shipMovement -> {
                MovementUtil.applyRotations(this.m_20197_().get(0), shipMovement);
                this.getCapability(ShipRotationsProvider.CAPABILITY).ifPresent(shipRotations -> {
                    boolean inSpace = true;
                    if(CosmosModVariables.WorldVariables.get(m_9236_()).atmospheric_collision_data_map.m_128441_(this.m_9236_().m_46472_().m_135782_().toString()))
                        inSpace=false;

                    // Thrust points along +Z in ship space and is turned by the ShipRotations
                    // quaternion; rotate changes the vector, not the quaternion. Half of each
                    // m_20184_() component is then added: with thrust 1, speed 0.5, no rotation
                    // and a previous z of 0.4, z becomes 0.5 + 0.2 = 0.7.
                    Vector3f movementVec = new Vector3f(
                            0, 0, (float) shipMovement.getInertiaThrust() * this.speed
                    ).rotate(shipRotations.getRotations()).add(
                            (float) this.m_20184_().f_82479_ * 0.5f,
                            (float) this.m_20184_().f_82480_ * 0.5f,
                            (float) this.m_20184_().f_82481_ * 0.5f
                    );
                    this.m_20334_(movementVec.x, movementVec.y, movementVec.z);
                });
            });
        }


        // Above the dimension's atmosphere height, send the pilot and the ship to the configured travel dimension
        if(!this.m_9236_().f_46443_&&CosmosModVariables.WorldVariables.get(m_9236_()).atmospheric_collision_data_map.m_128441_(this.m_9236_().m_46472_().m_135782_().toString())&&
                CosmosModVariables.WorldVariables.get(m_9236_()).atmospheric_collision_data_map.m_128469_(this.m_9236_().m_46472_().m_135782_().toString()).m_128459_("atmosphere_y")<=this.m_20186_()){

            // The map is keyed by the current dimension's id string, and that tag supplies
            // travel_to and the origin_x/y/z arrival base.
            CompoundTag atmosphericCollisionData = CosmosModVariables.WorldVariables.get(m_9236_()).atmospheric_collision_data_map.m_128469_(this.m_9236_().m_46472_().m_135782_().toString());
            LivingEntity thisShipPilot = this.m_6688_();
            String travelTo = atmosphericCollisionData.m_128461_("travel_to");
            // Offsets from m_216271_ lie within -10..10 on x and z and -5..5 on y. They are drawn
            // once, so the pilot and the ship get the same travelPos.
            Vec3 travelPos = new Vec3(atmosphericCollisionData.m_128459_("origin_x")+Mth.m_216271_(RandomSource.m_216327_(),-10,10),
                    atmosphericCollisionData.m_128459_("origin_y")+Mth.m_216271_(RandomSource.m_216327_(),-5,5),
                    atmosphericCollisionData.m_128459_("origin_z")+Mth.m_216271_(RandomSource.m_216327_(),-10,10));
            // The pilot from m_6688_ is sent first, and only when there is one. The ship goes
            // second, and the pilot is mounted on the ship object that call returns.
            LivingEntity pilot = thisShipPilot == null ? null : this.moveToSpace(
                    thisShipPilot,
                    travelTo,travelPos
            );
            Spaceship spaceship = this.moveToSpace(this,travelTo,travelPos);
            // Forced remount on the far side. It relies on both moves succeeding.
            if (pilot != null) pilot.m_7998_(spaceship,true);

        }


        applyMovement();

        this.m_6478_(MoverType.SELF, this.m_20184_());
        tickLerp();
    }
    @Override
    public boolean m_20096_() {
        return false;
    }

    @Nullable
    public LivingEntity m_6688_() {
        return m_20197_().size()>0&& m_20197_().get(0) instanceof LivingEntity ?(LivingEntity) m_20197_().get(0):null;
    }

    /**
     * Turns dim into a ResourceLocation and a dimension key and looks it up on the entity's
     * server, which needs a ServerLevel, so it only runs where f_46443_ is false. A dim string
     * that is not a valid resource location makes the ResourceLocation constructor throw.
     */
    public <T extends Entity> T moveToSpace(T entity, String dim, Vec3 pos) {
        ServerLevel nextWorld = ((ServerLevel)entity.m_9236_()).m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dim)));
        return (T) entity.changeDimension(nextWorld, new ITeleporter() {

            @Override
            public boolean playTeleportSound(ServerPlayer player, ServerLevel sourceWorld, ServerLevel destWorld) {
                return false;
            }

            @Override
            public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
                System.out.println("old dim: "+entity.m_9236_().m_46472_().m_135782_());
                Entity repositionedEntity = repositionEntity.apply(false);
                repositionedEntity.m_6021_(pos.f_82479_,pos.f_82480_,pos.f_82481_);
                return repositionedEntity;
            }
        });
    }

    /**
     * Each call passes 0.9 on all three axes to m_82542_ and stores the result. Applied
     * repeatedly, that takes a length of 0.1 under the 0.001 cutoff after 44 calls (0.1 × 0.9^44 ≈
     * 0.00097), and the vector then becomes Vec3.f_82478_.
     */
    private void applyMovement() {
        m_20256_(this.m_20184_().m_82542_(0.9, 0.9, 0.9));
        if (m_20184_().m_82553_() < 0.001) {
            m_20256_(Vec3.f_82478_);
        }
    }

    /**
     * Both tag methods are empty, so neither speed nor lerp state is kept across a save and
     * reload.
     */
    @Override
    protected void m_7378_(CompoundTag compoundTag) {
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
    }

    /**
     * Stores the target position and rotation and sets the step count to 10 regardless of
     * pPosRotationIncrements.
     */
    @Override
    public void m_6453_(double pX, double pY, double pZ, float pYaw, float pPitch, int pPosRotationIncrements, boolean pTeleport) {
        this.lerpX = pX;
        this.lerpY = pY;
        this.lerpZ = pZ;
        this.lerpYRot = pYaw;
        this.lerpXRot = pPitch;
        this.lerpSteps = 10;
    }

    private void tickLerp() {
        // When m_6109_() is true, the pending lerp is dropped and m_217006_ gets the current
        // position, so the stepping block does not run.
        if (this.m_6109_()) {
            this.lerpSteps = 0;
            this.m_217006_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        }

        if (this.lerpSteps > 0) {
            // Each step covers 1/lerpSteps of the distance left, so the last step lands exactly on
            // the target. For example, x going from 0 to 10 over 10 steps reaches 1, then 2, and
            // so on.
            double newX = this.m_20185_() + (this.lerpX - this.m_20185_()) / this.lerpSteps;
            double newY = this.m_20186_() + (this.lerpY - this.m_20186_()) / this.lerpSteps;
            double newZ = this.m_20189_() + (this.lerpZ - this.m_20189_()) / this.lerpSteps;
            // The yaw difference goes through Mth.m_14175_ before dividing; pitch uses the raw
            // difference.
            double yawDelta = Mth.m_14175_(this.lerpYRot - this.m_146908_());
            this.m_146922_(this.m_146908_() + (float)yawDelta / this.lerpSteps);
            this.m_146926_(this.m_146909_() + (float)(this.lerpXRot - this.m_146909_()) / this.lerpSteps);
            --this.lerpSteps;
            this.m_6034_(newX, newY, newZ);
            this.m_19915_(this.m_146908_(), this.m_146909_());
        }

    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // There are three outcomes. PASS when m_36341_() is true. Where f_46443_ is false, CONSUME
        // if m_20329_(this) succeeds and PASS otherwise. SUCCESS on the other side, without trying
        // to mount.
        if (player.m_36341_()) {
            return InteractionResult.PASS;
        } else if (!this.m_9236_().f_46443_) {
            if (player.m_20329_(this)) {
                return InteractionResult.CONSUME;
            } else {
                return InteractionResult.PASS;
            }
        } else {
            return InteractionResult.SUCCESS;
        }
    }
}
