/*
 * Pose-stack helpers for ship rendering. applyShipRotations replaces a mixin-injected block render
 * by cancelling its callback and building its own transform on the event's PoseStack.
 * transformLevel adds the pilot's view rotations and the inverse ship rotation to a level
 * PoseStack. Both read the ShipRotations quaternion without changing it.
 */
package grillo78.better_ships.util;

import com.mojang.blaze3d.vertex.PoseStack;

import grillo78.better_ships.capability.ShipRotations;
import grillo78.better_ships.capability.ShipRotationsProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class RenderUtil {
    public static void applyShipRotations(BlockState blockState, double x, double y, double z, float rotX, float rotY, float rotZ, float scale, boolean split, RenderLevelStageEvent event, Entity currentEntity, Vec3 cameraPos, CallbackInfo ci) {
        // Cancelling first means the injected method does not continue after this helper returns.
        ci.cancel();
        PoseStack poseStack = event.getPoseStack();


        // Position is taken relative to cameraPos, then the ship rotation and scale are pushed,
        // and the -0.5 offsets come last, so with stacked transforms they act first, in the
        // rotated and scaled frame.
        poseStack.m_85837_(x - cameraPos.m_7096_(), y - cameraPos.m_7098_(), z - cameraPos.m_7094_());

        if (currentEntity != null) {
            currentEntity.getCapability(ShipRotationsProvider.CAPABILITY).ifPresent(shipRotations -> {
                poseStack.m_252781_(shipRotations.getRotations());
            });
        }
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_252880_(-0.5f, -0.5f, -0.5f);

    }

    public static void transformLevel(PoseStack pPoseStack, float rot, ShipRotations shipRotations) {
        // Does nothing when m_90594_() on the camera returns true.
        if (!Minecraft.m_91087_().f_91063_.m_109153_().m_90594_()) {
            // The offset height is m_20192_() minus 2.18 times the vehicle's m_6048_(). A
            // Spaceship returns 0.5 there, which makes the offset m_20192_() − 1.09.
            float shipHeightDif = (float) (Minecraft.m_91087_().f_91074_.m_20192_() - Minecraft.m_91087_().f_91074_.m_20202_().m_6048_()*2.18);
            pPoseStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(Mth.m_14179_(Minecraft.m_91087_().m_91296_(), Minecraft.m_91087_().f_91074_.f_19860_, Minecraft.m_91087_().f_91074_.m_146909_()))));
            pPoseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(Mth.m_14179_(Minecraft.m_91087_().m_91296_(), Minecraft.m_91087_().f_91074_.f_20886_, Minecraft.m_91087_().f_91074_.f_20885_))));
            pPoseStack.m_252781_((new Quaternionf()).rotationY((float) Math.toRadians(180)));
            pPoseStack.m_252880_(0, -shipHeightDif, 0);
            Vector3f pos = new Vector3f(0, shipHeightDif, 0);
            // invert and conjugate write into fresh quaternions, so the capability's rotation
            // stays unchanged for other readers such as Spaceship's thrust.
            pos.rotate(shipRotations.getRotations().invert(new Quaternionf()));
            pPoseStack.m_252880_(pos.x, pos.y, pos.z);
            pPoseStack.m_252781_((new Quaternionf()).rotationX((float) Math.toRadians(180)).rotationY(0));
            pPoseStack.m_252781_((shipRotations.getRotations().conjugate(new Quaternionf())).nlerp(shipRotations.getRotations().conjugate(new Quaternionf()), rot));
            pPoseStack.m_252781_((new Quaternionf()).rotationY((float) Math.toRadians(180)));
        }
    }
}
