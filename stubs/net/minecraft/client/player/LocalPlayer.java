// Minecraft stand-in.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
    private final UUID uuid = UUID.randomUUID();
    public Vec3 deltaMovement, lookAngle;
    public boolean horizontalCollision;

    public UUID getUUID() { return uuid; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public Vec3 getLookAngle() { return lookAngle; }
    /**
     * Always (0, 64, 0); Minecraft's follows the player.
     */
    public BlockPos blockPosition() { return new BlockPos(0, 64, 0); }
}
