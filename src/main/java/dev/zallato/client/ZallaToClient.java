/*
 * Binds the runed bookshelf menu type to its screen, on the client only.
 */
package dev.zallato.client;

import dev.zallato.ZallaTo;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = ZallaTo.MODID, value = Dist.CLIENT)
public class ZallaToClient {
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Opening that menu on the client builds a RunedBookshelfScreen.
        event.register(ZallaTo.RUNED_BOOKSHELF_MENU.get(), RunedBookshelfScreen::new);
    }
}
