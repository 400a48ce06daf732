/*
 * Tracks connection health and repairs ghost blocks on the client, keeping all state in static
 * fields. The packet hooks call onPacketReceived to stamp the last arrival time, and tick, run
 * once per client tick, turns the silence since that stamp into a lag-spike flag, smooths the
 * tab-list latency into a jitter figure and, when enabled, probes the block ahead of a player who
 * is pushing against something. Repairs send block-action packets for chosen positions, and the
 * getters feed the HUD and the chat command.
 */
package com.ixnelor.noping;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.phys.Vec3;

public class NoPingManager {
    /**
     * Written from packet-handling hooks and read in tick; volatile makes each new stamp visible
     * to the tick thread.
     */
    private static volatile long lastPacketTime = System.currentTimeMillis();
    /**
     * Atomic because the count is bumped from repair paths and read by the HUD and the command.
     */
    private static final AtomicInteger resolvedGhostBlocks = new AtomicInteger(0);
    
    private static int lastPing = 0;
    private static int pingJitter = 0;
    private static boolean lagSpike = false;
    private static long lagSpikeDuration = 0;
    /**
     * Ticks left before the next ghost-block probe.
     */
    private static int checkCooldown = 0;

    public static void onPacketReceived() {
        long now = System.currentTimeMillis();
        long diff = now - lastPacketTime;
        // A gap over 500 ms since the previous packet clears the flag as soon as traffic resumes,
        // before the next tick recomputes it.
        if (diff > 500) {
            lagSpike = false; // lag ended
        }
        lastPacketTime = now;
    }

    public static void tick(Minecraft client) {
        if (client == null || client.player == null || client.level == null) return;
        
        long now = System.currentTimeMillis();
        long silence = now - lastPacketTime;

        // Silence over 600 ms counts as a spike, and its length is kept for the HUD; any shorter
        // silence resets both values.
        if (silence > 600) {
            lagSpike = true;
            lagSpikeDuration = silence;
        } else {
            lagSpike = false;
            lagSpikeDuration = 0;
        }

        try {
            if (client.getConnection() != null) {
                PlayerInfo info = client.getConnection().getPlayerInfo(client.player.getUUID());
                if (info != null) {
                    int current = info.getLatency();
                    // Zero latency readings are skipped so they are not averaged in.
                    if (current > 0) {
                        int diff = Math.abs(current - lastPing);
                        // Moving average that keeps three quarters of the old value, with integer
                        // division: jitter 8, last ping 50 and a new reading of 70 give (24 + 20)
                        // / 4 = 11.
                        pingJitter = (pingJitter * 3 + diff) / 4;
                        lastPing = current;
                    }
                }
            }
        } catch (Throwable ignored) {}

        // The cooldown return comes after the lag and ping updates, so those still run every tick.
        if (checkCooldown > 0) {
            checkCooldown--;
            return;
        }

        if (NoPingConfig.isGhostBlockHealer()) {
            if (client.player.horizontalCollision) {
                checkAndHealGhostBlock(client);
                // Waits 10 ticks before the next probe, so a player pressed against a wall
                // triggers at most one probe every 11 ticks.
                checkCooldown = 10;
            }
        }
    }

    public static void checkAndHealGhostBlock(Minecraft client) {
        try {
            if (client == null || client.player == null || client.level == null) return;
            Vec3 motion = client.player.getDeltaMovement();
            Vec3 look = client.player.getLookAngle();
            
            // Below 0.01 blocks per tick of motion on an axis, the look direction is used instead,
            // so a player stopped by the block still gets a direction.
            double dx = Math.abs(motion.x) > 0.01 ? motion.x : look.x;
            double dz = Math.abs(motion.z) > 0.01 ? motion.z : look.z;

            BlockPos playerPos = client.player.blockPosition();
            // Each axis moves one block only past 0.2 either way, so a look.x of -0.7 with a dz of
            // 0.1 targets the block one step along negative x.
            BlockPos targetPos = playerPos.offset(dx > 0.2 ? 1 : (dx < -0.2 ? -1 : 0), 0, dz > 0.2 ? 1 : (dz < -0.2 ? -1 : 0));

            boolean bodyAir = client.level.getBlockState(targetPos).isAir();
            boolean headAir = client.level.getBlockState(targetPos.above()).isAir();

            // Both cells are resent when either one reads as air client-side while the player is
            // still blocked.
            if (bodyAir || headAir) {
                resyncBlock(client, targetPos);
                resyncBlock(client, targetPos.above());
                resolvedGhostBlocks.incrementAndGet();
            }
        } catch (Throwable ignored) {}
    }

    public static void resyncSurrounding(Minecraft client) {
        if (client == null || client.player == null || client.getConnection() == null) return;
        try {
            BlockPos center = client.player.blockPosition();
            // Covers a 5 by 4 by 5 box, two blocks out sideways and from one below the player to
            // two above, which is 100 positions.
            for (int x = -2; x <= 2; x++) {
                for (int y = -1; y <= 2; y++) {
                    for (int z = -2; z <= 2; z++) {
                        resyncBlock(client, center.offset(x, y, z));
                    }
                }
            }
            resolvedGhostBlocks.addAndGet(5);
        } catch (Throwable ignored) {}
    }

    private static void resyncBlock(Minecraft client, BlockPos pos) {
        try {
            if (client.getConnection() != null) {
                // Sends an abort-destroy action for the position, using UP as the face.
                client.getConnection().send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.ABORT_DESTROY_BLOCK, pos, Direction.UP));
            }
        } catch (Throwable ignored) {}
    }

    public static int getResolvedCount() { return resolvedGhostBlocks.get(); }
    public static int getPing() { return lastPing; }
    public static int getJitter() { return pingJitter; }
    public static boolean isLagSpike() { return lagSpike; }
    public static long getLagSpikeDuration() { return lagSpikeDuration; }
}
