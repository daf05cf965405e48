// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;

public record Component(String text, boolean translated) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key) { return new Component(key, true); }
    public static Component literal(String text) { return new Component(text, false); }
    public static Component empty() { return literal(""); }
    public String getString() { return translated ? LANGUAGE.getOrDefault(text, text) : text; }
}
