// Stand-in for the Apothic Enchanting API.
package dev.shadowsoffire.apothic_enchanting.api;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public interface EnchantmentStatBlock {
    float getMaxEnchantingPower(BlockState state, BlockGetter world, BlockPos pos);
    float getEnchantPowerBonus(BlockState state, BlockGetter world, BlockPos pos);
    float getQuantaBonus(BlockState state, BlockGetter world, BlockPos pos);
    float getArcanaBonus(BlockState state, BlockGetter world, BlockPos pos);
    int getBonusClues(BlockState state, BlockGetter world, BlockPos pos);
    boolean allowsTreasure(BlockState state, BlockGetter world, BlockPos pos);
    boolean providesStability(BlockState state, BlockGetter world, BlockPos pos);

    // What an enchanting table reads, in the order of the methods above.
    static List<Object> read(BlockState state, BlockGetter world, BlockPos pos) {
        EnchantmentStatBlock block = (EnchantmentStatBlock) state.getBlock();
        return List.of(block.getMaxEnchantingPower(state, world, pos), block.getEnchantPowerBonus(state, world, pos),
                block.getQuantaBonus(state, world, pos), block.getArcanaBonus(state, world, pos), block.getBonusClues(state, world, pos),
                block.allowsTreasure(state, world, pos), block.providesStability(state, world, pos));
    }
}
