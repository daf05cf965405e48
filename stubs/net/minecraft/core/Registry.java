// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    /**
     * Overwrites a duplicate id; Minecraft rejects it.
     */
    public void register(Identifier id, T value) { entries.put(id, value); }
    public T get(Identifier id) { return entries.get(id); }

    public Identifier getKey(T value) {
        return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null);
    }
}
