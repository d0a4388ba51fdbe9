package grillo78.better_ships;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import grillo78.better_ships.capability.*;
import grillo78.better_ships.client.entity.SpaceshipRenderer;
import grillo78.better_ships.entity.*;
import grillo78.better_ships.item.ModItems;
import grillo78.better_ships.util.*;
import host.Game;
import java.awt.Color;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ShipsModTest {
    final Game game = new Game();
    final Spaceship ship = game.placeShip(Vec3.f_82478_);

    static ShipRotations rotations(Entity ship) {
        return ship.getCapability(ShipRotationsProvider.CAPABILITY).orElse(null);
    }

    static List<Double> place(Entity entity) {
        return List.of(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    @Test
    void loadRegistersAndAttaches() {
        assertNotNull(rotations(ship));
        assertNotNull(game.player.getCapability(JoystickControllerProvider.CONTROLLER).orElse(null));
        assertNull(ship.getCapability(JoystickControllerProvider.CONTROLLER).orElse(null));
        ((SpaceshipRenderer) Game.RENDERERS.get(ModEntities.SPACESHIP.get())).m_7392_(ship, 0, 1, new PoseStack(), null, 0);
    }

    @Test
    void itemPlacesShipAtClickOnServerOnly() {
        assertEquals(SUCCESS, ModItems.SPACESHIP.get().m_6225_(new UseOnContext(game.serverPlayer, MAIN_HAND, new Vec3(1, 2, 3))));
        assertEquals(List.of(1.0, 2.0, 3.0), place(game.overworld.entities.get(2)));
        assertEquals(SUCCESS, ModItems.SPACESHIP.get().m_6225_(new UseOnContext(game.player, MAIN_HAND, Vec3.f_82478_)));
        assertEquals(List.of(game.player), game.client.entities);
    }

    @Test
    void boardingMountsOneStandingPilotOnServer() {
        game.serverPlayer.sneaking = true;
        assertEquals(PASS, ship.m_6096_(game.serverPlayer, MAIN_HAND));
        game.serverPlayer.sneaking = false;
        assertEquals(CONSUME, ship.m_6096_(game.serverPlayer, MAIN_HAND));
        assertSame(ship, game.serverPlayer.m_20202_());
        assertEquals(PASS, ship.m_6096_(new ServerPlayer(game.overworld), MAIN_HAND));
        assertEquals(SUCCESS, game.clientCopy(ship).m_6096_(game.player, MAIN_HAND));
        assertNull(game.player.m_20202_());
    }

    @Test
    void shipAboveAtmosphereCarriesPilotToTravelDimension() {
        game.setAtmosphere(200, 1000, 100);
        game.serverPlayer.m_20329_(ship);
        ship.m_6034_(0, 199, 0);
        game.tick();
        assertSame(game.overworld, ship.m_9236_());
        ship.m_6034_(0, 200, 0);
        game.tick();
        assertEquals(List.of(game.serverPlayer, ship), game.space.entities);
        assertSame(ship, game.serverPlayer.m_20202_());
        assertEquals(1000, ship.m_20185_(), 10);
        assertEquals(100, ship.m_20186_(), 5);
        assertEquals(0, ship.m_20189_(), 10);
        ship.m_6034_(0, 1000, 0);
        game.tick();
        assertSame(game.space, ship.m_9236_());
    }

    @Test
    void shipRotationSurvivesSaveAndLoad() {
        rotations(ship).getRotations().rotateXYZ(0.1f, 0.2f, 0.3f);
        Spaceship loaded = game.placeShip(Vec3.f_82478_);
        loaded.m_20258_(ship.m_20240_(new CompoundTag()));
        assertEquals(rotations(ship).getRotations(), rotations(loaded).getRotations());
    }
}
