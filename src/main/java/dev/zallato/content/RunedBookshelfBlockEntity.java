/*
 * Holds one bookshelf's enchanting stats, persists them to save data and mirrors them to clients.
 * Stats enter through setStats or loadAdditional, and both sanitize them, so the stored value
 * stays within the ranges RunedBookshelfStats defines. After a change, setStats marks the entity
 * dirty and asks the level to resend the block, which goes out as the update packet and tag built
 * from the same save keys. The entity also acts as the menu provider for the block's screen.
 */
package dev.zallato.content;

import dev.zallato.ZallaTo;
import dev.zallato.menu.RunedBookshelfMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class RunedBookshelfBlockEntity extends BlockEntity implements MenuProvider {

   /**
    * Starts at DEFAULT, so a fresh shelf reports the same stats the block falls back to when no
    * entity is found.
    */
   private RunedBookshelfStats stats = RunedBookshelfStats.DEFAULT;

   public RunedBookshelfBlockEntity(BlockPos pos, BlockState state) {
      super(ZallaTo.RUNED_BOOKSHELF_BLOCK_ENTITY.get(), pos, state);
   }

   public RunedBookshelfStats getStats() {
      return this.stats;
   }

   public void setStats(RunedBookshelfStats stats) {
      this.stats = stats.sanitize();
      // Marks the entity as changed so the new stats are written on the next save.
      setChanged();
      // The level is null until the entity is attached to a world, so only attached entities push
      // an update to clients.
      if (this.level != null) {
         BlockState state = getBlockState();
         // Old and new state are the same because only block entity data changed; flags 3 also
         // send the update to clients, which receive the data from getUpdatePacket.
         this.level.sendBlockUpdated(this.worldPosition, state, state, 3);
      }
   }

   @Override
   protected void saveAdditional(ValueOutput output) {
      super.saveAdditional(output);
      output.putFloat("max_eterna", this.stats.maxEterna());
      output.putFloat("eterna", this.stats.eterna());
      output.putFloat("quanta", this.stats.quanta());
      output.putFloat("arcana", this.stats.arcana());
      output.putInt("clues", this.stats.clues());
      output.putBoolean("allows_treasure", this.stats.allowsTreasure());
      output.putBoolean("provides_stability", this.stats.providesStability());
   }

   @Override
   protected void loadAdditional(ValueInput input) {
      super.loadAdditional(input);
      // Each missing key falls back to its DEFAULT field, so partial save data still loads; the
      // key names must match those written in saveAdditional.
      this.stats = new RunedBookshelfStats(
            input.getFloatOr("max_eterna", RunedBookshelfStats.DEFAULT.maxEterna()),
            input.getFloatOr("eterna", RunedBookshelfStats.DEFAULT.eterna()),
            input.getFloatOr("quanta", RunedBookshelfStats.DEFAULT.quanta()),
            input.getFloatOr("arcana", RunedBookshelfStats.DEFAULT.arcana()),
            input.getIntOr("clues", RunedBookshelfStats.DEFAULT.clues()),
            input.getBooleanOr("allows_treasure", RunedBookshelfStats.DEFAULT.allowsTreasure()),
            input.getBooleanOr("provides_stability", RunedBookshelfStats.DEFAULT.providesStability())
      ).sanitize();
   }

   @Override
   public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
      // Sends the same saved stat fields, without id and position metadata, to clients when they
      // receive the chunk.
      return saveWithoutMetadata(registries);
   }

   @Override
   public ClientboundBlockEntityDataPacket getUpdatePacket() {
      return ClientboundBlockEntityDataPacket.create(this);
   }

   @Override
   public Component getDisplayName() {
      return Component.translatable("block.zallato.runed_bookshelf");
   }

   @Override
   public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
      // The menu gets only the position and reads no stats itself.
      return new RunedBookshelfMenu(containerId, inventory, this.worldPosition);
   }
}
