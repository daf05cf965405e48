/*
 * Immutable set of a bookshelf's enchanting stats, with fixed bounds and a sanitize step that both
 * storing paths in the block entity run before keeping a value.
 */
package dev.zallato.content;

import net.minecraft.util.Mth;

public record RunedBookshelfStats(
      float maxEterna,
      float eterna,
      float quanta,
      float arcana,
      int clues,
      boolean allowsTreasure,
      boolean providesStability) {

   public static final float MIN_MAX_ETERNA = 0.0F;
   public static final float MAX_MAX_ETERNA = 100.0F;
   public static final float MIN_ETERNA = -100.0F;
   public static final float MAX_ETERNA = 100.0F;
   public static final float MIN_QUANTA = -100.0F;
   public static final float MAX_QUANTA = 100.0F;
   public static final float MIN_ARCANA = -100.0F;
   public static final float MAX_ARCANA = 100.0F;
   public static final int MIN_CLUES = -1;
   public static final int MAX_CLUES = 10;

   /**
    * Fallback used for missing block entities, missing save keys and non-finite floats.
    */
   public static final RunedBookshelfStats DEFAULT = new RunedBookshelfStats(
         20.0F,
         20.0F,
         0.0F,
         6.0F,
         1,
         false,
         true);

   public RunedBookshelfStats sanitize() {
      // Non-finite values are swapped for the default before clamping; for example, a NaN eterna
      // becomes 20.
      float safeMaxEterna = Float.isFinite(maxEterna) ? maxEterna : DEFAULT.maxEterna;
      float safeEterna = Float.isFinite(eterna) ? eterna : DEFAULT.eterna;
      float safeQuanta = Float.isFinite(quanta) ? quanta : DEFAULT.quanta;
      float safeArcana = Float.isFinite(arcana) ? arcana : DEFAULT.arcana;

      // Finite values are clamped into range; for example, quanta 150 becomes 100 and clues -5
      // becomes -1, while the booleans pass through unchanged.
      return new RunedBookshelfStats(
            Mth.clamp(safeMaxEterna, MIN_MAX_ETERNA, MAX_MAX_ETERNA),
            Mth.clamp(safeEterna, MIN_ETERNA, MAX_ETERNA),
            Mth.clamp(safeQuanta, MIN_QUANTA, MAX_QUANTA),
            Mth.clamp(safeArcana, MIN_ARCANA, MAX_ARCANA),
            Mth.clamp(clues, MIN_CLUES, MAX_CLUES),
            allowsTreasure,
            providesStability);
   }
}
