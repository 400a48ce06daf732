// Minecraft stand-in.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends HashMap<BlockPos, BlockState> {
    public BlockState getBlockState(BlockPos pos) { return getOrDefault(pos, BlockState.AIR); }
}
