// Stand-in for the game and Forge's loader: loads the mod once, then ticks a server and a client world.
package host;

import grillo78.better_ships.ShipsMod;
import grillo78.better_ships.capability.ShipRotationsProvider;
import grillo78.better_ships.entity.*;
import grillo78.better_ships.item.ModItems;
import grillo78.better_ships.util.JoystickConfig;
import java.text.DecimalFormat;
import java.util.*;
import net.lointain.cosmos.network.CosmosModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

public class Game {
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    static {
        // Constructs the mod once per JVM, when this class is first used, and then posts renderer
        // registration itself; Forge's loader constructs mods and fires these events during
        // startup.
        new ShipsMod();
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        event.getRenderers().forEach((type, provider) -> RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    private final MinecraftServer server = new MinecraftServer("minecraft:overworld", "cosmos:space");
    public final ServerLevel overworld = server.m_129880_(key("minecraft:overworld"));
    public final ServerLevel space = server.m_129880_(key("cosmos:space"));
    public final Level client = new Level(key("minecraft:overworld"), true);
    public final ServerPlayer serverPlayer = new ServerPlayer(overworld);
    public final LocalPlayer player = new LocalPlayer(client);

    public Game() {
        overworld.m_7967_(serverPlayer);
        client.m_7967_(player);
        Minecraft.m_91087_().f_91074_ = player;
    }

    static ResourceKey<Level> key(String id) { return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id)); }

    public void tick() {
        // Posts both client tick phases back to back, then ticks the client and each server level
        // on this one thread; Minecraft runs its server ticks on a separate thread.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        client.tick();
        overworld.tick();
        space.tick();
    }

    public Spaceship placeShip(Vec3 at) {
        ModItems.SPACESHIP.get().m_6225_(new UseOnContext(serverPlayer, InteractionHand.MAIN_HAND, at));
        return (Spaceship) overworld.entities.get(overworld.entities.size() - 1);
    }

    public Spaceship clientCopy(Spaceship ship) {
        Spaceship copy = ModEntities.SPACESHIP.get().m_20615_(client);
        copy.m_6034_(ship.m_20185_(), ship.m_20186_(), ship.m_20189_());
        client.m_7967_(copy);
        return copy;
    }

    public void setAtmosphere(double atmosphereY, double originX, double originY) {
        CompoundTag atmosphere = new CompoundTag();
        atmosphere.m_128347_("atmosphere_y", atmosphereY);
        atmosphere.m_128359_("travel_to", "cosmos:space");
        atmosphere.m_128347_("origin_x", originX);
        atmosphere.m_128347_("origin_y", originY);
        CosmosModVariables.WorldVariables.get(overworld).atmospheric_collision_data_map.m_128365_("minecraft:overworld", atmosphere);
    }

    public static Screen openConfigScreen() {
        Screen screen = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(Minecraft.m_91087_(), null);
        screen.m_6575_(Minecraft.m_91087_(), 200, 200);
        return screen;
    }

    static String where(Entity entity) {
        return String.format("%s %.2f %.2f %.2f", entity.m_9236_().m_46472_().m_135782_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    public static void main(String[] args) {
        Game game = new Game();
        Spaceship ship = game.placeShip(new Vec3(10, 64, -5));
        System.out.println("placed a ship at " + where(ship) + ", boarding it: " + ship.m_6096_(game.serverPlayer, InteractionHand.MAIN_HAND));
        Spaceship copy = game.clientCopy(ship);
        game.player.m_20329_(copy);
        float[] axes = {0.5f, 0.2f, 0, 1};
        GLFW.plug(0, "Host stick", axes);
        for (int tick = 1; tick <= 20; tick++) {
            game.tick();
            if (tick % 5 == 0) System.out.println("tick " + tick + ": client ship at " + where(copy) + ", rotation "
                    + copy.getCapability(ShipRotationsProvider.CAPABILITY).orElse(null).getRotations().toString(new DecimalFormat("0.000")));
        }
        game.setAtmosphere(320, 0, 100);
        ship.m_6034_(copy.m_20185_(), 320, copy.m_20189_());
        game.tick();
        System.out.println("above the atmosphere: ship at " + where(ship) + ", pilot at " + where(game.serverPlayer) + ", riding it: " + (game.serverPlayer.m_20202_() == ship));
        Screen screen = openConfigScreen();
        screen.m_6375_(10, 40, 0);
        axes[2] = -1;
        screen.m_86600_();
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 1);
        System.out.println("config screen: yaw bound to axis " + JoystickConfig.CLIENT.yawAxisSelectedIndex.get() + ", drew " + graphics.drawn);
    }
}
