// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;

public abstract class Screen {
    /**
     * Public here; Minecraft keeps its children list private.
     */
    public final List<AbstractWidget> children = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    protected int width;
    protected int height;

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected abstract void init();
    /**
     * Abstract here, whereas Minecraft's Screen.tick does nothing by default.
     */
    public abstract void tick();
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) { children.add(widget); return widget; }
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { }

    public void mouseClicked(double mouseX, double mouseY) {
        children.stream().filter(widget -> widget.isMouseOver(mouseX, mouseY)).findFirst().ifPresent(widget -> widget.onClick(mouseX, mouseY));
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        children.forEach(widget -> widget.render(graphics));
    }
}
