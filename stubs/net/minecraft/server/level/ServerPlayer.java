// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.client.event.*;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level, double x, double y, double z) { super(level, x, y, z); }

    // Opens the menu here, and its copy and screen on the client.
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Unlike Minecraft, an open menu is not closed first, and the id never wraps after 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        Player client = Minecraft.getInstance().player;
        client.containerMenu = containerMenu.getType().create(containerCounter, client.getInventory(), buf);
        Minecraft.getInstance().setScreen(RegisterMenuScreensEvent.createScreen(client.containerMenu, client.getInventory(), provider.getDisplayName()));
    }

    public void tick() {
        if (containerMenu != null && !containerMenu.stillValid(this)) {
            containerMenu = null;
            Minecraft.getInstance().player.containerMenu = null;
            Minecraft.getInstance().setScreen(null);
        }
    }
}
