// Minecraft stand-in.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction) {
    public enum Action { ABORT_DESTROY_BLOCK }
}
