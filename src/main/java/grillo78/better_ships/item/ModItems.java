/*
 * Declares the mod's item register and its single spaceship item, built by VSSpaceshipItem;
 * ShipsMod attaches the register to the mod bus.
 */
package grillo78.better_ships.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "better_ships");
    public static final RegistryObject<Item> SPACESHIP = ITEMS.register("spaceship", VSSpaceshipItem::new);
}
