// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;

public final class Blocks {
    public static final Block BOOKSHELF = new Block(BlockBehaviour.Properties.of().strength(1.5F));
}
