// The example: the game's part and a player's, through the stand-in's loader and world.

import dev.shadowsoffire.apothic_enchanting.api.*;
import dev.zallato.*;
import dev.zallato.client.*;
import dev.zallato.content.*;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.loading.*;

public class RunedBookshelfExample {
    public static void main(String[] args) throws Exception {
        // Needs seven arguments: five whole numbers of up to nine digits, each optionally
        // negative, then on or off twice; anything else prints the usage and exits with status 2.
        if (args.length != 7 || !String.join(" ", args).matches("(-?\\d{1,9} ){5}(on|off) (on|off)")) {
            System.err.println("usage: MAX_ETERNA ETERNA QUANTA ARCANA CLUES TREASURE STABILITY (whole numbers, then on or off twice)");
            System.exit(2);
        }
        // Loads the mod's common and client classes before anything below reads
        // ZallaTo.RUNED_BOOKSHELF or the creative tabs.
        StandInLoader.load(ZallaTo.class, ZallaToClient.class);
        System.out.println("Functional Blocks tab: "
                + StandInLoader.tabContents(CreativeModeTabs.FUNCTIONAL_BLOCKS).stream().map(BuiltInRegistries.ITEM::getKey).toList());

        BlockPos pos = new BlockPos(0, 64, 0);
        var state = ZallaTo.RUNED_BOOKSHELF.get().defaultBlockState();
        var world = StandInLoader.newWorld(0.5, 64.0, 2.5);
        // Setting the block on the server level also places it, with its block entity, in the
        // client level.
        world.server().setBlock(pos, state);
        world.rightClick(pos);
        print("Screen opened by a right-click:", world.drawScreen());

        // Drags sliders 0-4 to the values on their ranges, clicks toggles 5-6 where they differ, then Apply (7).
        int[] min = {0, -100, -100, -100, -1};
        int[] max = {100, 100, 100, 100, 10};
        for (int n = 0; n < 5; n++) {
            // Each value becomes its clamped fraction of the range: ETERNA 25 on -100..100 gives
            // 125 / 200 = 0.625, CLUES 7 on -1..10 gives 8 / 11, and 150 on 0..100 stops at 1.
            world.click(n, Math.max(0.0, Math.min(1.0, (Double.parseDouble(args[n]) - min[n]) / (max[n] - min[n]))));
        }
        // The toggles are checked against the client copy, which holds the stats the screen opened
        // with.
        var client = (RunedBookshelfBlockEntity) world.client().getBlockEntity(pos);
        if (client.getStats().allowsTreasure() != args[5].equals("on")) {
            world.click(5, 0.0);
        }
        if (client.getStats().providesStability() != args[6].equals("on")) {
            world.click(6, 0.0);
        }
        world.click(7, 0.0);
        print("Screen after Apply:", world.drawScreen());
        var server = (RunedBookshelfBlockEntity) world.server().getBlockEntity(pos);
        System.out.println("Server block entity: " + server.getStats() + "\nClient copy: " + client.getStats());

        System.out.println("Apothic Enchanting reads (max eterna, eterna, quanta, arcana, clues, treasure, stability): "
                + EnchantmentStatBlock.read(state, world.server(), pos));

        var tag = server.saveWithoutMetadata(new HolderLookup.Provider());
        // A second, separate server and client pair, so the load starts from a fresh block entity.
        Level newWorld = new Level(new Level(null));
        newWorld.setBlock(pos, state);
        var loaded = (RunedBookshelfBlockEntity) newWorld.getBlockEntity(pos);
        loaded.load(tag);
        System.out.println("Saved " + tag + "\nLoaded in a new world: " + loaded.getStats());

        world.click(8, 0.0);
        print("Screen after Reset:", world.drawScreen());
        System.out.println("Server block entity: " + server.getStats());

        // The squared distance to the block centre (0.5, 64.5, 0.5) is 81 + 0.25 = 81.25, above
        // the 64 that AbstractContainerMenu.stillValid allows, so the tick closes the screen and
        // this prints false.
        world.player().setPos(0.5, 64.0, 9.5);
        world.player().tick();
        System.out.println("Player 9 blocks away, screen still open: " + (Minecraft.getInstance().screen != null));
    }

    static void print(String heading, List<String> lines) {
        System.out.println(heading + "\n  " + String.join("\n  ", lines));
    }
}
