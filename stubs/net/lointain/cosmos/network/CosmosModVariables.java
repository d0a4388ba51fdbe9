// Stand-in for the space mod's world variables: each level's atmosphere data, which the host fills.
package net.lointain.cosmos.network;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class CosmosModVariables {
    public static class WorldVariables {
        private static final Map<Level, WorldVariables> LEVELS = new WeakHashMap<>();
        public CompoundTag atmospheric_collision_data_map = new CompoundTag();

        public static WorldVariables get(Level level) { return LEVELS.computeIfAbsent(level, key -> new WorldVariables()); }
    }
}
