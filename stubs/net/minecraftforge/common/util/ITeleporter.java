// Stand-in for Forge's ITeleporter.
package net.minecraftforge.common.util;

import java.util.function.Function;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;

public interface ITeleporter {
    /**
     * Abstract here, while Forge's default calls repositionEntity with true.
     */
    Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity);

    boolean playTeleportSound(ServerPlayer player, ServerLevel sourceWorld, ServerLevel destWorld);
}
