// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Level implements BlockGetter {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Level client;

    // A server level is given its client copy, which follows each change.
    public Level(Level client) { this.client = client; }
    public boolean isClientSide() { return client == null; }
    public BlockState getBlockState(BlockPos pos) { return states.get(pos); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Fixed to the overworld's heights of -64 to 319; Minecraft also needs the chunk to be loaded.
     */
    public boolean isLoaded(BlockPos pos) { return pos.getY() >= -64 && pos.getY() <= 319; }

    public void setBlock(BlockPos pos, BlockState state) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block) {
            blockEntities.put(pos, block.newBlockEntity(pos, state));
            getBlockEntity(pos).level = this;
        }
        if (client != null) {
            client.setBlock(pos, state);
            if (getBlockEntity(pos) != null) {
                client.getBlockEntity(pos).load(getBlockEntity(pos).getUpdateTag(new HolderLookup.Provider()));
            }
        }
    }

    public void removeBlock(BlockPos pos) {
        states.remove(pos);
        blockEntities.remove(pos);
        if (client != null) {
            client.removeBlock(pos);
        }
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Applies the packet to the client copy at once; Minecraft sends it to the players
        // tracking the chunk.
        var packet = client == null || getBlockEntity(pos) == null ? null : getBlockEntity(pos).getUpdatePacket();
        if (packet != null && client.getBlockEntity(packet.pos()) != null) {
            client.getBlockEntity(packet.pos()).load(packet.tag());
        }
    }
}
