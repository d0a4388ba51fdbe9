/*
 * Drives the mod end to end through the host.Game harness. Each test gets a fresh Game, with a
 * server player and a client player already in their worlds, plus one ship placed at the origin by
 * the item. Tests then act through item use, boarding, ticks, the config screen and the render
 * hooks. JoystickConfig.CLIENT, the GLFW plug table, the Minecraft singleton and Game.RENDERERS
 * are static and outlive a single test. That is why tests unplug devices, set the config values
 * they depend on and reset the camera they change.
 */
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
    /**
     * The ship is placed through the server player, so the overworld lists the server player first
     * and this ship second.
     */
    final Spaceship ship = game.placeShip(Vec3.f_82478_);

    static ShipRotations rotations(Entity ship) {
        return ship.getCapability(ShipRotationsProvider.CAPABILITY).orElse(null);
    }

    static List<Double> place(Entity entity) {
        return List.of(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    @Test
    void loadRegistersAndAttaches() {
        // Attachment goes by type: ships get only the rotations, players only the controller.
        assertNotNull(rotations(ship));
        assertNotNull(game.player.getCapability(JoystickControllerProvider.CONTROLLER).orElse(null));
        assertNull(ship.getCapability(JoystickControllerProvider.CONTROLLER).orElse(null));
        ((SpaceshipRenderer) Game.RENDERERS.get(ModEntities.SPACESHIP.get())).m_7392_(ship, 0, 1, new PoseStack(), null, 0);
    }

    @Test
    void itemPlacesShipAtClickOnServerOnly() {
        // On the server, the click spawns a ship at the clicked point; it is entity 2, after the
        // server player and the field's ship.
        assertEquals(SUCCESS, ModItems.SPACESHIP.get().m_6225_(new UseOnContext(game.serverPlayer, MAIN_HAND, new Vec3(1, 2, 3))));
        assertEquals(List.of(1.0, 2.0, 3.0), place(game.overworld.entities.get(2)));
        // On the client, the same use still reports SUCCESS but spawns nothing, so the client
        // world holds only its player.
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
        // A second player gets PASS while a pilot is seated, so a ship takes one pilot.
        assertEquals(PASS, ship.m_6096_(new ServerPlayer(game.overworld), MAIN_HAND));
        // On the client copy, boarding answers SUCCESS but the client player stays unmounted;
        // seating happens only on the server.
        assertEquals(SUCCESS, game.clientCopy(ship).m_6096_(game.player, MAIN_HAND));
        assertNull(game.player.m_20202_());
    }

    @Test
    void joystickFliesClientShip() {
        // With joystick 0 unplugged, the controller is never updated, and the 60 ticks must still
        // bring the 0.5 velocity to zero.
        GLFW.unplug(0);
        Spaceship copy = game.clientCopy(ship);
        game.player.m_20329_(copy);
        copy.m_20334_(0.5, 0, 0);
        for (int i = 0; i < 60; i++) game.tick();
        assertEquals(Vec3.f_82478_, copy.m_20184_());
        copy.m_6034_(0, 0, 0);
        JoystickConfig.Client config = JoystickConfig.CLIENT;
        // Yaw reads axis 2 inverted, roll reads axis 7 and thrust reads axis 0, while pitch keeps
        // index 1. With the stick {1, 0, 0.5} this gives yaw -0.5 and pitch 0. Roll is 0 because
        // index 7 is past the limit of 3, and inertia thrust moves from 0 by (1 - 0) / 10 to 0.1.
        config.joystickSelectedIndex.set(0);
        config.yawAxisSelectedIndex.set(2);
        config.yawAxisInverted.set(true);
        config.rollAxisSelectedIndex.set(7);
        config.thrustAxisSelectedIndex.set(0);
        GLFW.plug(0, "Stick", new float[] {1, 0, 0.5f});
        game.tick();
        JoystickController stick = game.player.getCapability(JoystickControllerProvider.CONTROLLER).orElse(null);
        assertEquals(List.of(-0.5, 0.0, 0.0, 0.1), List.of(stick.getYaw(), stick.getPitch(), stick.getRoll(), stick.getInertiaThrust()));
        Quaternionf rotation = rotations(copy).getRotations();
        // A yaw of -0.5 at 3 degrees per unit of deflection turns the ship -1.5 degrees about Y.
        assertTrue(new Quaternionf().rotateY((float) Math.toRadians(-1.5)).equals(rotation, 1e-6f));
        // From the origin, one tick moves the ship 0.045 along its turned +z axis.
        Vector3f step = new Vector3f(0, 0, 0.045f).rotate(rotation);
        assertTrue(step.equals(new Vector3f((float) copy.m_20185_(), (float) copy.m_20186_(), (float) copy.m_20189_()), 1e-6f));
        assertEquals(copy.m_20186_() + 0.15, game.player.m_20186_(), 1e-9);
    }

    @Test
    void shipAboveAtmosphereCarriesPilotToTravelDimension() {
        // The atmosphere top is y 200, leading to cosmos:space near x 1000, y 100. A ship at 199
        // stays, while one at 200 crosses, so the limit is inclusive.
        game.setAtmosphere(200, 1000, 100);
        // This ship is left unridden at y 200 and crosses too, so travel needs no pilot.
        Spaceship empty = game.placeShip(new Vec3(0, 200, 0));
        game.serverPlayer.m_20329_(ship);
        ship.m_6034_(0, 199, 0);
        game.tick();
        assertSame(game.overworld, ship.m_9236_());
        ship.m_6034_(0, 200, 0);
        game.tick();
        // The pilot arrives still seated, and the list order asserted here depends on the order in
        // which entities are moved.
        assertEquals(List.of(empty, game.serverPlayer, ship), game.space.entities);
        assertSame(ship, game.serverPlayer.m_20202_());
        assertEquals(1000, ship.m_20185_(), 10);
        assertEquals(100, ship.m_20186_(), 5);
        assertEquals(0, ship.m_20189_(), 10);
        // Only the overworld has an atmosphere entry, so climbing to y 1000 in space moves the
        // ship nowhere.
        ship.m_6034_(0, 1000, 0);
        game.tick();
        assertSame(game.space, ship.m_9236_());
    }

    @Test
    void clientShipReachesServerPlaceInTenTicks() {
        Spaceship copy = game.clientCopy(ship);
        // The target is 10, 20, 30 with yaw 90 and pitch 45 in 3 steps, yet the copy is still
        // short after nine ticks and lands exactly on the tenth.
        copy.m_6453_(10, 20, 30, 90, 45, 3, false);
        for (int i = 0; i < 9; i++) game.tick();
        assertNotEquals(10, copy.m_20185_());
        game.tick();
        assertEquals(List.of(10.0, 20.0, 30.0), place(copy));
        assertEquals(List.of(90f, 45f), List.of(copy.m_146908_(), copy.m_146909_()));
    }

    @Test
    void shipRotationSurvivesSaveAndLoad() {
        rotations(ship).getRotations().rotateXYZ(0.1f, 0.2f, 0.3f);
        Spaceship loaded = game.placeShip(Vec3.f_82478_);
        // Saves the turned ship to a tag and loads it into a second ship; the float components
        // come back unchanged, so exact equality holds.
        loaded.m_20258_(ship.m_20240_(new CompoundTag()));
        assertEquals(rotations(ship).getRotations(), rotations(loaded).getRotations());
    }

    @Test
    void configScreenPicksJoystickBindsAxesAndInverts() {
        // With both slots empty, the device button reads gui.no_device and the first five buttons
        // are inactive.
        GLFW.unplug(0);
        GLFW.unplug(1);
        var buttons = Game.openConfigScreen().m_6702_();
        assertEquals("gui.no_device", buttons.get(0).m_6035_().toString());
        assertTrue(buttons.subList(0, 5).stream().noneMatch(button -> button.f_93623_));
        float[] axes = {0, 0, 0};
        GLFW.plug(0, "Alpha", axes);
        // A click at (10, 10) steps from Alpha to Beta, which has no axes, and a second click
        // wraps back to Alpha at index 0.
        GLFW.plug(1, "Beta", new float[0]);
        var screen = Game.openConfigScreen();
        buttons = screen.m_6702_();
        assertEquals("Alpha", buttons.get(0).m_6035_().toString());
        screen.m_6375_(10, 10, 0);
        assertEquals("Beta", buttons.get(0).m_6035_().toString());
        screen.m_6375_(10, 10, 0);
        assertEquals(0, JoystickConfig.CLIENT.joystickSelectedIndex.get());
        // Clicking at y 70 and then at y 40 leaves yaw waiting for an axis. Moving axis 2 to -1
        // and ticking the screen then binds yaw to 2, while pitch keeps 1.
        screen.m_6375_(10, 70, 0);
        screen.m_6375_(10, 40, 0);
        axes[2] = -1;
        screen.m_86600_();
        assertEquals(2, JoystickConfig.CLIENT.yawAxisSelectedIndex.get());
        assertEquals(1, JoystickConfig.CLIENT.pitchAxisSelectedIndex.get());
        assertTrue(buttons.get(1).f_93623_);
        boolean inverted = JoystickConfig.CLIENT.yawAxisInverted.get();
        // The click at y 155 flips yaw inversion, and the label of button 5 names the new state.
        screen.m_6375_(10, 155, 0);
        assertEquals(!inverted, JoystickConfig.CLIENT.yawAxisInverted.get());
        assertEquals(inverted ? "gui.yaw_not_inverted" : "gui.yaw_inverted", buttons.get(5).m_6035_().toString());
        axes[0] = 1;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 1);
        // With axis 0 at 1, rendering fills (110, 125) to (120, 50) in green; a java.awt.Color's
        // hashCode is its packed ARGB value.
        assertTrue(graphics.drawn.contains("fill 110 125 120 50 " + Color.GREEN.hashCode()));
    }

    @Test
    void blockHookTurnsAndScalesBlockWithShip() {
        rotations(ship).getRotations().rotateY((float) Math.toRadians(90));
        PoseStack pose = new PoseStack();
        CallbackInfo callback = new CallbackInfo("render", true);
        RenderUtil.applyShipRotations(new BlockState(), 10, 64, 5, 0, 0, 0, 2, false, new RenderLevelStageEvent(pose), ship, new Vec3(8, 64, 5), callback);
        // A cancelled callback makes the hooked method return early, skipping its own body.
        assertTrue(callback.isCancelled());
        // The block centre lands at (2, 0, 0), and a half-block step along +x lands 1 along -z. So
        // the hook doubles lengths and turns +x to -z, as rotateY by 90 degrees does.
        assertTrue(new Vector3f(2, 0, 0).equals(pose.pose().transformPosition(new Vector3f(0.5f)), 1e-5f));
        assertTrue(new Vector3f(2, 0, -1).equals(pose.pose().transformPosition(new Vector3f(1, 0.5f, 0.5f)), 1e-5f));
    }

    @Test
    void viewHookTurnsFirstPersonViewAboutEye() {
        Spaceship copy = game.clientCopy(ship);
        game.player.m_20329_(copy);
        rotations(copy).getRotations().rotateX(1);
        PoseStack firstPerson = new PoseStack();
        RenderUtil.transformLevel(firstPerson, 1, rotations(copy));
        // The eye is 1.62 - 2.18 * 0.5 above the seat.
        assertTrue(new Matrix4f().translate(0, -0.53f, 0).rotateX(1).translate(0, 0.53f, 0).equals(firstPerson.pose(), 1e-5f));
        var camera = Minecraft.m_91087_().f_91063_.m_109153_();
        // The camera lives in the shared Minecraft singleton, so detaching it is undone right
        // after.
        camera.detached = true;
        PoseStack thirdPerson = new PoseStack();
        RenderUtil.transformLevel(thirdPerson, 1, rotations(copy));
        camera.detached = false;
        // A detached third-person camera leaves the pose untouched.
        assertEquals(new Matrix4f(), thirdPerson.pose());
    }
}
