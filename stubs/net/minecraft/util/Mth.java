// Stand-in for Minecraft.
package net.minecraft.util;

public final class Mth {
    public static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
    public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    public static double clamp(double value, double min, double max) { return Math.max(min, Math.min(max, value)); }
    public static int floor(double value) { return (int) Math.floor(value); }
    public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }
}
