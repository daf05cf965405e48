/*
 * Tests that load the mod once through StandInLoader, with stderr captured, and then drive a runed
 * bookshelf as a player would: right-clicks, screen clicks, payloads sent straight to the server,
 * saving and loading, and reads through EnchantmentStatBlock. JUnit makes a new instance for each
 * test, so the field initialisers give every test its own world and shelf. The registries and the
 * one Minecraft instance, with its screen, are shared by all tests. Screens are checked as the
 * lines that GuiGraphicsExtractor records.
 */
package dev.zallato;

import static org.junit.jupiter.api.Assertions.*;

import dev.shadowsoffire.apothic_enchanting.api.*;
import dev.zallato.client.*;
import dev.zallato.content.*;
import dev.zallato.menu.*;
import dev.zallato.network.*;

import java.io.*;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.client.network.*;
import net.neoforged.neoforge.network.registration.*;

import org.junit.jupiter.api.*;

class ZallaToTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * The result of editAndApply, which differs from the defaults in every field.
     */
    static final RunedBookshelfStats EDITED = new RunedBookshelfStats(50.0F, 25.0F, -30.0F, 75.0F, 7, true, false);
    /**
     * The seven value lines for the defaults (max eterna 20, eterna 20, quanta 0, arcana 6, clues
     * 1, treasure off, stability on), which follow the blit line.
     */
    static final List<String> DEFAULT_WIDGETS = List.of("text 107,70 20", "text 219,70 20", "text 107,104 0",
            "text 219,104 6", "text 107,138 1", "text 219,138 Treasure: Off", "text 219,161 Stability: On");
    static final ByteArrayOutputStream LOAD_LOG = new ByteArrayOutputStream();

    @BeforeAll
    static void load() throws Exception {
        // Stderr is redirected only for the load, so the first test can find the mod's log line.
        PrintStream err = System.err;
        System.setErr(new PrintStream(LOAD_LOG, true));
        StandInLoader.load(ZallaTo.class, ZallaToClient.class);
        System.setErr(err);
    }

    final Minecraft minecraft = Minecraft.getInstance();
    // Each test's own world: a runed bookshelf at POS, the player 2 blocks from it. The screen's widgets
    // are sliders 0-4, toggles 5-6, Apply 7 and Reset 8.
    final StandInLoader.World world = StandInLoader.newWorld(0.5, 64.0, 2.5);
    final RunedBookshelfBlockEntity shelf = place(world, POS);

    static RunedBookshelfBlockEntity place(StandInLoader.World world, BlockPos pos) {
        world.server().setBlock(pos, ZallaTo.RUNED_BOOKSHELF.get().defaultBlockState());
        return (RunedBookshelfBlockEntity) world.server().getBlockEntity(pos);
    }

    RunedBookshelfStats clientStats() {
        return ((RunedBookshelfBlockEntity) world.client().getBlockEntity(POS)).getStats();
    }

    void editAndApply() {
        world.rightClick(POS);
        // With the ranges 0..100, -100..100 three times and -1..10, these fractions give 50, 25,
        // -30, 75 and 7; clicks 5 and 6 flip treasure on and stability off, and click 7 applies,
        // which gives EDITED.
        double[] fractions = {0.5, 0.625, 0.35, 0.875, 8.0 / 11.0, 0, 0, 0};
        for (int n = 0; n < 8; n++) {
            world.click(n, fractions[n]);
        }
    }

    /**
     * Bypasses the screen, so the server's checks on position and values are tested on their own.
     */
    void send(BlockPos pos, RunedBookshelfStats stats) {
        ClientPacketDistributor.sendToServer(new SetRunedBookshelfStatsPayload(pos, stats));
    }

    @Test
    void loadingRegistersTheShelfAndItsPayloadAndFillsItsTab() {
        assertTrue(LOAD_LOG.toString().contains("Apothic Bookshelf is ready to register Apothic Enchanting addon content."));
        Identifier id = Identifier.fromNamespaceAndPath("zallato", "runed_bookshelf");
        assertEquals(ZallaTo.RUNED_BOOKSHELF.get(), ((BlockItem) BuiltInRegistries.ITEM.get(id)).getBlock());
        assertEquals(Set.of(ZallaTo.RUNED_BOOKSHELF.get()), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id).validBlocks());
        assertEquals(ZallaTo.RUNED_BOOKSHELF_MENU.get(), BuiltInRegistries.MENU.get(id));
        assertEquals("1", PayloadRegistrar.TO_SERVER.get(SetRunedBookshelfStatsPayload.TYPE).version());
        assertEquals("zallato:set_runed_bookshelf_stats", SetRunedBookshelfStatsPayload.TYPE.id().toString());

        assertEquals(List.of(ZallaTo.RUNED_BOOKSHELF_ITEM.get()), StandInLoader.tabContents(CreativeModeTabs.FUNCTIONAL_BLOCKS));
        assertEquals(List.of(), StandInLoader.tabContents(CreativeModeTabs.BUILDING_BLOCKS));
    }

    @Test
    void rightClickOpensTheScreenUntilThePlayerLeavesOrTheBlockGoes() {
        assertEquals(RunedBookshelfStats.DEFAULT, shelf.getStats());
        assertEquals(RunedBookshelfStats.DEFAULT, clientStats());
        world.rightClick(POS);
        assertEquals(POS, ((RunedBookshelfMenu) minecraft.player.containerMenu).getBlockPos());
        // At z 8.0 the squared distance to the block centre is 56.25 + 0.25 = 56.5, within 64, so
        // the screen stays open; at 9.5 it is 81.25, and the tick closes it.
        world.player().setPos(0.5, 64.0, 8.0);
        world.player().tick();
        assertInstanceOf(RunedBookshelfScreen.class, minecraft.screen);
        world.player().setPos(0.5, 64.0, 9.5);
        world.player().tick();
        assertNull(minecraft.screen);

        world.player().setPos(0.5, 64.0, 2.5);
        world.rightClick(POS);
        // Removing the server block removes the client copy too, so the menu stops being valid.
        world.server().removeBlock(POS);
        world.player().tick();
        assertNull(minecraft.screen);
    }

    @Test
    void theScreenDrawsTheClientCopyOrTheDefaults() {
        shelf.setStats(new RunedBookshelfStats(40.0F, -15.0F, 30.0F, 8.0F, 3, true, false));
        world.rightClick(POS);
        assertEquals(List.of("blit 89,24 zallato:textures/gui/runed_bookshelf.png found",
                "text 107,70 40", "text 219,70 -15", "text 107,104 30", "text 219,104 8", "text 107,138 3",
                "text 219,138 Treasure: On", "text 219,161 Stability: Off", "text 107,184 Apply", "text 219,184 Reset",
                "text 103,38 Runed Bookshelf", "text 107,60 Max Eterna", "text 219,60 Eterna", "text 107,94 Quanta",
                "text 219,94 Arcana", "text 107,128 Clues"), world.drawScreen());

        // Only the client copy goes; the server block remains, so a screen still opens and falls
        // back to the defaults.
        world.client().removeBlock(POS);
        world.rightClick(POS);
        assertEquals(DEFAULT_WIDGETS, world.drawScreen().subList(1, 8));
    }

    @Test
    void applyStoresAndSyncsAndShowsSavedForFortyTicks() {
        editAndApply();
        assertEquals(EDITED, shelf.getStats());
        assertEquals(EDITED, clientStats());
        // A normal draw has 16 lines (the blit, nine widgets and six labels), so Saved comes at
        // index 16.
        assertEquals("text 103,201 Saved", world.drawScreen().get(16));
        for (int tick = 0; tick < 40; tick++) {
            minecraft.screen.tick();
        }
        assertEquals(16, world.drawScreen().size());
        world.rightClick(POS);
        assertEquals(List.of("text 107,70 50", "text 219,70 25", "text 107,104 -30", "text 219,104 75", "text 107,138 7",
                "text 219,138 Treasure: On", "text 219,161 Stability: Off"), world.drawScreen().subList(1, 8));
    }

    @Test
    void theServerIgnoresFarOrUnloadedPositionsAndSanitizes() {
        // Nine blocks away, where the screen would close, the server leaves the shelf unchanged.
        world.player().setPos(0.5, 64.0, 9.5);
        send(POS, EDITED);
        assertEquals(RunedBookshelfStats.DEFAULT, shelf.getStats());

        // y 320 is above the 319 that Level.isLoaded accepts, so the payload is dropped even
        // though the player stands there.
        BlockPos aboveTheWorld = new BlockPos(0, 320, 0);
        RunedBookshelfBlockEntity high = place(world, aboveTheWorld);
        world.player().setPos(0.5, 320.0, 0.5);
        send(aboveTheWorld, EDITED);
        assertEquals(RunedBookshelfStats.DEFAULT, high.getStats());

        world.player().setPos(0.5, 64.0, 0.5);
        // Non-finite values become the defaults (NaN max eterna gives 20 and infinite arcana gives
        // 6); finite ones clamp, 500 to 100, -500 to -100 and clues 99 to 10.
        send(POS, new RunedBookshelfStats(Float.NaN, 500.0F, -500.0F, Float.POSITIVE_INFINITY, 99, true, true));
        assertEquals(new RunedBookshelfStats(20.0F, 100.0F, -100.0F, 6.0F, 10, true, true), shelf.getStats());
    }

    @Test
    void resetChangesOnlyTheScreenUntilApply() {
        editAndApply();
        // Reset refills only the screen; the later Apply (7) is what sends the defaults.
        world.click(8, 0);
        assertEquals(DEFAULT_WIDGETS, world.drawScreen().subList(1, 8));
        assertEquals(EDITED, shelf.getStats());
        world.click(7, 0);
        assertEquals(RunedBookshelfStats.DEFAULT, shelf.getStats());
    }

    @Test
    void savedStatsLoadWithDefaultsForMissingKeysAndClamped() {
        shelf.setStats(EDITED);
        var tag = shelf.saveWithoutMetadata(new HolderLookup.Provider());
        RunedBookshelfBlockEntity loaded = place(StandInLoader.newWorld(0, 64, 0), POS);
        loaded.load(tag);
        assertEquals(EDITED, loaded.getStats());

        // This reloads the same entity: removed keys take the defaults (eterna 20, treasure off),
        // not its previous values, and 500 and -7 clamp to 100 and -1.
        tag.remove("eterna");
        tag.remove("allows_treasure");
        tag.put("max_eterna", 500.0F);
        tag.put("clues", -7);
        loaded.load(tag);
        assertEquals(new RunedBookshelfStats(100.0F, 20.0F, -30.0F, 75.0F, -1, false, false), loaded.getStats());
    }

    @Test
    void apothicEnchantingReadsTheStatsOrTheDefaults() {
        shelf.setStats(EDITED);
        var state = ZallaTo.RUNED_BOOKSHELF.get().defaultBlockState();
        // Eterna is read at half its stored value, so 25 reads as 12.5; (5, 64, 5) has no block
        // entity, so the defaults are read, with eterna 20 as 10.
        assertEquals(List.of(50.0F, 12.5F, -30.0F, 75.0F, 7, true, false), EnchantmentStatBlock.read(state, world.server(), POS));
        assertEquals(List.of(20.0F, 10.0F, 0.0F, 6.0F, 1, false, true), EnchantmentStatBlock.read(state, world.server(), new BlockPos(5, 64, 5)));
    }

    @Test
    void slidersRoundHalfUpAndStopAtTheirEnds() {
        world.rightClick(POS);
        // Clues at 0.5 of -1..10 is 4.5, drawn as 5; sliders 2 and 3, clicked just outside their
        // ends, stop at -100 and 100.
        world.click(1, 0.625);
        world.click(4, 0.5);
        world.click(2, -0.04);
        world.click(3, 1.04);
        assertEquals(List.of("text 219,70 25", "text 107,104 -100", "text 219,104 100", "text 107,138 5"),
                world.drawScreen().subList(2, 6));
    }
}
