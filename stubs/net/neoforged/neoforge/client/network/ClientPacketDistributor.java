// Stand-in for NeoForge.
package net.neoforged.neoforge.client.network;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        Objects.requireNonNull(PayloadRegistrar.TO_SERVER.get(payload.type()), () -> "Unregistered payload " + payload.type().id())
                .deliver(payload, new Context(Minecraft.getInstance().serverPlayer));
    }

    private record Context(Player player) implements IPayloadContext {
        /**
         * Runs the task at once here, where NeoForge queues it for the main thread.
         */
        public void enqueueWork(Runnable task) { task.run(); }
    }
}
