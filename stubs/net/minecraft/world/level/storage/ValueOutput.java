// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.*;

public record ValueOutput(CompoundTag tag) {
    public void putFloat(String key, float value) { tag.put(key, value); }
    public void putInt(String key, int value) { tag.put(key, value); }
    public void putBoolean(String key, boolean value) { tag.put(key, value); }
}
