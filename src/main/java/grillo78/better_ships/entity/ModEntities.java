/*
 * Registers the Spaceship entity type through a Forge DeferredRegister in the "better_ships"
 * namespace. The builder supplier runs only when that register fires, so SPACESHIP.get() resolves
 * only after registration and not at class load.
 */
package grillo78.better_ships.entity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "better_ships");
    public static final RegistryObject<EntityType<Spaceship>> SPACESHIP =
            register("spaceship", () -> EntityType.Builder.m_20704_(Spaceship::new, MobCategory.MISC).m_20699_(5, 5).m_20712_("better_ships:spaceship"));

    private static <T extends EntityType<?>> RegistryObject<T> register(String name, Supplier<T> supplier) {
        return ENTITIES.register(name, supplier);
    }
}
