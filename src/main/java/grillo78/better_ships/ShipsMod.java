/*
 * Wires the mod into Forge when it is constructed. The entity and item registers go on the mod
 * bus, and the joystick settings become a CLIENT config. This instance joins the Forge bus so that
 * attachCapabilities gives each Spaceship a ShipRotations capability and each Player a
 * JoystickController one. The client-only hooks (the per-tick stick reader, the spaceship renderer
 * and the config screen factory) are registered only on the physical client, so a dedicated server
 * skips them.
 */
package grillo78.better_ships;

import grillo78.better_ships.capability.JoystickControllerProvider;
import grillo78.better_ships.capability.ShipRotationsProvider;
import grillo78.better_ships.client.ClientEvents;
import grillo78.better_ships.client.screen.JoystickConfigurationScreen;
import grillo78.better_ships.entity.ModEntities;
import grillo78.better_ships.entity.Spaceship;
import grillo78.better_ships.item.ModItems;
import grillo78.better_ships.util.JoystickConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("better_ships")
public class ShipsMod {
    public ShipsMod() {
        // Deferred registers must join the mod bus here, before the registry events they answer
        // are fired.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, JoystickConfig.CLIENT_SPEC);
        // Registering the instance subscribes its non-static handlers, here attachCapabilities.
        MinecraftForge.EVENT_BUS.register(this);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // A class registration subscribes only static handlers. The renderer hook goes on the
            // mod bus because that is where EntityRenderersEvent is posted.
            MinecraftForge.EVENT_BUS.register(ClientEvents.class);
            modBus.register(ClientEvents.ModBusEvents.class);
            // The factory ignores the parent screen and builds a fresh JoystickConfigurationScreen
            // each time it is asked.
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new JoystickConfigurationScreen()));
        }
    }

    @SubscribeEvent
    public void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Spaceship)
            event.addCapability(new ResourceLocation("better_ships", "ship_rotations"), new ShipRotationsProvider());
        if (event.getObject() instanceof Player)
            event.addCapability(new ResourceLocation("better_ships", "joystick_controller"), new JoystickControllerProvider());
    }
}
