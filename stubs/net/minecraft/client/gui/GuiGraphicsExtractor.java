// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

// Draws nothing: records each call as a line.
public class GuiGraphicsExtractor {
    public final List<String> lines = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        lines.add("text " + (offsetX + x) + "," + (offsetY + y) + " " + text.getString());
    }

    public void blit(RenderPipelines pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Reports whether assets/namespace/path is on the classpath, where Minecraft would load
        // and draw that texture.
        boolean found = getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        lines.add("blit " + (offsetX + x) + "," + (offsetY + y) + " " + texture + (found ? " found" : " missing"));
    }
}
