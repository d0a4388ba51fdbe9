// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean sneaking;

    public Player(Level level) { super(null, level); }

    /**
     * Fixed here; Minecraft lowers it when crouching.
     */
    public float m_20192_() { return 1.62f; }
    public double m_6049_() { return -0.35; }
    public boolean m_36341_() { return sneaking; }
}
