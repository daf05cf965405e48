/*
 * Provides a bookshelf block whose enchanting stats come from its block entity instead of being
 * fixed. Each stat getter the enchanting library queries reads the current RunedBookshelfStats
 * through one lookup helper. That helper falls back to the default stats when the position holds
 * no matching block entity. Right-clicking with an empty hand opens the block entity's menu on the
 * server and sends the block position so the client can build the matching menu.
 */
package dev.zallato.content;

import dev.shadowsoffire.apothic_enchanting.api.EnchantmentStatBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class RunedBookshelfBlock extends Block implements EnchantmentStatBlock, EntityBlock {

   public RunedBookshelfBlock(BlockBehaviour.Properties props) {
      super(props);
   }

   @Override
   public float getMaxEnchantingPower(BlockState state, BlockGetter world, BlockPos pos) {
      return stats(world, pos).maxEterna();
   }

   @Override
   public float getEnchantPowerBonus(BlockState state, BlockGetter world, BlockPos pos) {
      // Eterna is halved here, so the default eterna of 20 yields a power bonus of 10, while
      // maxEterna is passed through unhalved as the cap.
      return stats(world, pos).eterna() / 2.0F;
   }

   @Override
   public float getQuantaBonus(BlockState state, BlockGetter world, BlockPos pos) {
      return stats(world, pos).quanta();
   }

   @Override
   public float getArcanaBonus(BlockState state, BlockGetter world, BlockPos pos) {
      return stats(world, pos).arcana();
   }

   @Override
   public int getBonusClues(BlockState state, BlockGetter world, BlockPos pos) {
      return stats(world, pos).clues();
   }

   @Override
   public boolean allowsTreasure(BlockState state, BlockGetter world, BlockPos pos) {
      return stats(world, pos).allowsTreasure();
   }

   @Override
   public boolean providesStability(BlockState state, BlockGetter world, BlockPos pos) {
      return stats(world, pos).providesStability();
   }

   @Override
   protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
      // Menus are opened on the server side alone; the client only reports the click as handled.
      if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
         BlockEntity be = level.getBlockEntity(pos);
         if (be instanceof MenuProvider provider) {
            // The position written into this buffer is what the buffer-reading menu constructor
            // reads back on the client.
            serverPlayer.openMenu(provider, buf -> buf.writeBlockPos(pos));
         }
      }
      // Returned on both sides, so the click counts as handled even when no menu provider is
      // found.
      return InteractionResult.SUCCESS;
   }

   @Override
   public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
      return new RunedBookshelfBlockEntity(pos, state);
   }

   /**
    * Every stat getter goes through here; if the position holds no block entity, or one of another
    * type, it returns DEFAULT instead of failing.
    */
   private RunedBookshelfStats stats(BlockGetter world, BlockPos pos) {
      BlockEntity be = world.getBlockEntity(pos);
      if (be instanceof RunedBookshelfBlockEntity shelf) {
         return shelf.getStats();
      }
      return RunedBookshelfStats.DEFAULT;
   }
}
