/*
 * Registers the runed bookshelf as a block, its block item, block entity type and menu type
 * through deferred registers. The constructor then attaches those registers and three listeners to
 * the mod event bus. Static fields hold the deferred handles that other classes read once
 * registration has run. The listeners add the item to one creative tab and register one
 * client-to-server stats payload.
 */
package dev.zallato;

import com.mojang.logging.LogUtils;

import dev.zallato.content.RunedBookshelfBlock;
import dev.zallato.content.RunedBookshelfBlockEntity;
import dev.zallato.menu.RunedBookshelfMenu;
import dev.zallato.network.SetRunedBookshelfStatsPayload;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(ZallaTo.MODID)
public class ZallaTo {
    public static final String MODID = "zallato";

    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, MODID);

    /**
     * Copies every property of the vanilla bookshelf, then overrides only strength, setting
     * hardness and resistance both to 1.5.
     */
    public static final DeferredBlock<RunedBookshelfBlock> RUNED_BOOKSHELF = BLOCKS.registerBlock(
            "runed_bookshelf",
            RunedBookshelfBlock::new,
            () -> BlockBehaviour.Properties.ofFullCopy(Blocks.BOOKSHELF).strength(1.5F));

    /**
     * Must stay below RUNED_BOOKSHELF, because static fields initialise in order and an earlier
     * position would pass a null handle.
     */
    public static final DeferredItem<BlockItem> RUNED_BOOKSHELF_ITEM = ITEMS.registerSimpleBlockItem(
            "runed_bookshelf",
            RUNED_BOOKSHELF);

    /**
     * The block lookup sits inside the supplier so it runs during registration, once the block
     * exists, rather than at class load when the holder is not yet bound.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RunedBookshelfBlockEntity>> RUNED_BOOKSHELF_BLOCK_ENTITY =
            BLOCK_ENTITIES.register(
                    "runed_bookshelf",
                    () -> new BlockEntityType<>(RunedBookshelfBlockEntity::new, Set.of(RUNED_BOOKSHELF.get())));

    /**
     * IMenuTypeExtension.create hands RunedBookshelfMenu::new the extra data buffer along with the
     * window id and inventory.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<RunedBookshelfMenu>> RUNED_BOOKSHELF_MENU =
            MENUS.register("runed_bookshelf", () -> IMenuTypeExtension.create(RunedBookshelfMenu::new));

    public ZallaTo(IEventBus modEventBus) {
        // Each register must be attached to the mod bus here, or none of its entries are created
        // and every get() on them fails.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::registerPayloads);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Apothic Bookshelf is ready to register Apothic Enchanting addon content.");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The item is added only to the functional blocks tab.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(RUNED_BOOKSHELF_ITEM);
        }
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // "1" is the network version for the payloads registered here, and both sides must agree
        // on it.
        PayloadRegistrar registrar = event.registrar("1");
        // Only the client may send this payload; the server decodes it with STREAM_CODEC and
        // passes it to handle.
        registrar.playToServer(SetRunedBookshelfStatsPayload.TYPE, SetRunedBookshelfStatsPayload.STREAM_CODEC, SetRunedBookshelfStatsPayload::handle);
    }
}
