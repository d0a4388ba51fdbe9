// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class Level {
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    public final List<Entity> entities = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    /**
     * Allows duplicates; Minecraft rejects an entity already added.
     */
    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.m_20202_() != null) continue;
            entity.m_8119_();
            entity.m_20197_().forEach(entity::m_7332_);
        }
    }
}
