/*
 * Carries a block position and new stats for a runed bookshelf. The stream codec writes the
 * position and the seven stat fields in one fixed order and reads them back in the same order. The
 * handler acts only when the sender is a server player. It defers to the main thread, checks that
 * the target is loaded, near the player and a runed bookshelf, and then stores the sanitized
 * stats.
 */
package dev.zallato.network;

import dev.zallato.content.RunedBookshelfBlockEntity;
import dev.zallato.content.RunedBookshelfStats;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetRunedBookshelfStatsPayload(BlockPos pos, RunedBookshelfStats stats) implements CustomPacketPayload {

   public static final CustomPacketPayload.Type<SetRunedBookshelfStatsPayload> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("zallato", "set_runed_bookshelf_stats"));

   public static final StreamCodec<RegistryFriendlyByteBuf, SetRunedBookshelfStatsPayload> STREAM_CODEC = StreamCodec.of(
         (buf, payload) -> {
            // The write order here must match the reader below, so adding or moving a stat means
            // changing both.
            buf.writeBlockPos(payload.pos);
            buf.writeFloat(payload.stats.maxEterna());
            buf.writeFloat(payload.stats.eterna());
            buf.writeFloat(payload.stats.quanta());
            buf.writeFloat(payload.stats.arcana());
            buf.writeInt(payload.stats.clues());
            buf.writeBoolean(payload.stats.allowsTreasure());
            buf.writeBoolean(payload.stats.providesStability());
         },
         buf -> new SetRunedBookshelfStatsPayload(
               buf.readBlockPos(),
               new RunedBookshelfStats(
                     buf.readFloat(),
                     buf.readFloat(),
                     buf.readFloat(),
                     buf.readFloat(),
                     buf.readInt(),
                     buf.readBoolean(),
                     buf.readBoolean())
         ));

   @Override
   public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
      return TYPE;
   }

   public static void handle(SetRunedBookshelfStatsPayload payload, IPayloadContext context) {
      // Work is queued rather than run at once, so the world is touched on the main thread.
      context.enqueueWork(() -> {
         if (context.player() instanceof ServerPlayer player) {
            // Ignores requests for positions whose chunk is not loaded.
            if (!player.level().isLoaded(payload.pos())) return;
            // Compares squared distance to the block centre, so 64 means within 8 blocks; for
            // example, a player 9 blocks away (81) is ignored.
            if (player.distanceToSqr(payload.pos().getX() + 0.5, payload.pos().getY() + 0.5, payload.pos().getZ() + 0.5) > 64.0) return;

            BlockEntity be = player.level().getBlockEntity(payload.pos());
            // Any other block entity, or none, leaves the world unchanged.
            if (be instanceof RunedBookshelfBlockEntity shelf) {
               shelf.setStats(payload.stats().sanitize());
            }
         }
      });
   }
}
