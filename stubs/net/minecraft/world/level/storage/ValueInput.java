// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.*;

public record ValueInput(CompoundTag tag) {
    /**
     * A number of another type gives the fallback here, where Minecraft converts any numeric tag.
     */
    public float getFloatOr(String key, float fallback) { return tag.get(key) instanceof Float value ? value : fallback; }
    public int getIntOr(String key, int fallback) { return tag.get(key) instanceof Integer value ? value : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return tag.get(key) instanceof Boolean value ? value : fallback; }
}
