// Stand-in for NeoForge's loader and the game: loads the mod and makes worlds.
package net.neoforged.fml.loading;

import com.google.gson.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class StandInLoader {
    private static IEventBus modBus;

    // Loads the mod once, as a client with its singleplayer server.
    public static void load(Class<?> modClass, Class<?>... subscribers) throws Exception {
        if (modBus != null) {
            return;
        }
        String modId = modClass.getAnnotation(Mod.class).value();
        // The toml is only searched for a modId line here, not parsed as NeoForge does.
        if (!read("META-INF/neoforge.mods.toml").matches("(?s).*modId\\s*=\\s*\"" + modId + "\".*")) {
            throw new IllegalStateException("neoforge.mods.toml does not declare " + modId);
        }
        JsonParser.parseString(read("assets/" + modId + "/lang/en_us.json")).getAsJsonObject()
                .entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        // One bus carries every event here, where NeoForge keeps mod lifecycle events apart from
        // game events.
        IEventBus bus = BusBuilder.builder().build();
        // Only a constructor taking just the bus is found here, where NeoForge also accepts ones
        // taking the mod container or the dist.
        modClass.getConstructor(IEventBus.class).newInstance(bus);
        // Subscribers are handed in here rather than found by scanning the mod's classes as
        // NeoForge does.
        for (Class<?> subscriber : subscribers) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation.modid().equals(modId) && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                bus.register(subscriber);
            }
        }
        for (Event event : List.of(new RegisterEvent(BuiltInRegistries.BLOCK), new RegisterEvent(BuiltInRegistries.ITEM),
                new RegisterEvent(BuiltInRegistries.BLOCK_ENTITY_TYPE), new RegisterEvent(BuiltInRegistries.MENU),
                new FMLCommonSetupEvent(), new RegisterPayloadHandlersEvent(), new RegisterMenuScreensEvent())) {
            bus.post(event);
        }
        modBus = bus;
    }

    private static String read(String resource) throws Exception {
        try (var in = Objects.requireNonNull(StandInLoader.class.getResourceAsStream("/" + resource), resource)) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    public static List<Item> tabContents(CreativeModeTabs tab) {
        return modBus.post(new BuildCreativeModeTabContentsEvent(tab)).entries;
    }

    // A server level and its client copy, with the player at the position in both.
    public static World newWorld(double x, double y, double z) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        minecraft.level = new Level(null);
        minecraft.player = new Player(minecraft.level, x, y, z);
        minecraft.serverPlayer = new ServerPlayer(new Level(minecraft.level), x, y, z);
        return new World(minecraft.serverPlayer.level(), minecraft.level, minecraft.serverPlayer);
    }

    public record World(Level server, Level client, ServerPlayer player) {
        public void rightClick(BlockPos pos) {
            server.getBlockState(pos).useWithoutItem(server, player, new BlockHitResult(pos));
        }

        // Clicks widget n of the open screen at a fraction of a slider's track (4 px in, 92 px long).
        public void click(int n, double fraction) {
            var widget = Minecraft.getInstance().screen.children.get(n);
            Minecraft.getInstance().screen.mouseClicked(widget.getX() + 4 + fraction * 92, widget.getY() + 10);
        }

        public List<String> drawScreen() {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            Minecraft.getInstance().screen.render(graphics, 0, 0, 0.0F);
            return graphics.lines;
        }
    }
}
