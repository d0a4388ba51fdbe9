/*
 * Renders Spaceship entities without adding anything of its own: drawing is passed unchanged to
 * the base EntityRenderer, and no texture location is given.
 */
package grillo78.better_ships.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import grillo78.better_ships.entity.Spaceship;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SpaceshipRenderer extends EntityRenderer<Spaceship>
{
    /**
     * The renderer keeps no state, so the context is only forwarded to the parent.
     */
    public SpaceshipRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(Spaceship pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer,
            int pPackedLight) {
        super.m_7392_(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation m_5478_(Spaceship pEntity) {
        return null;
    }
}
