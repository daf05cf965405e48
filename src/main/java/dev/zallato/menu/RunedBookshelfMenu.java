/*
 * Slotless menu that records which runed bookshelf it was opened for. The server builds it
 * directly from the block position. The client builds it from the position written into the
 * open-menu buffer, so both sides agree on the target block.
 */
package dev.zallato.menu;

import dev.zallato.ZallaTo;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;

public class RunedBookshelfMenu extends AbstractContainerMenu {

   private final BlockPos blockPos;
   private final ContainerLevelAccess access;

   public RunedBookshelfMenu(int containerId, Inventory playerInventory, FriendlyByteBuf data) {
      // Must read exactly what the opener wrote, which is a single block position.
      this(containerId, playerInventory, data.readBlockPos());
   }

   public RunedBookshelfMenu(int containerId, Inventory playerInventory, BlockPos blockPos) {
      super(ZallaTo.RUNED_BOOKSHELF_MENU.get(), containerId);
      this.blockPos = blockPos;
      this.access = ContainerLevelAccess.create(playerInventory.player.level(), blockPos);
   }

   public BlockPos getBlockPos() {
      return this.blockPos;
   }

   @Override
   public ItemStack quickMoveStack(Player player, int index) {
      // There are no slots, so shift-clicking moves nothing.
      return ItemStack.EMPTY;
   }

   @Override
   public boolean stillValid(Player player) {
      // Closes the menu once the block at the stored position is no longer a runed bookshelf or
      // the player is out of reach.
      return stillValid(this.access, player, ZallaTo.RUNED_BOOKSHELF.get());
   }
}
