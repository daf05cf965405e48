// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    protected final int width;
    private final int height;
    protected Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public void setMessage(Component message) { this.message = message; }
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height; }
    public abstract void onClick(double mouseX, double mouseY);
    /**
     * Draws only the message text at x, y; Minecraft renders the whole widget.
     */
    public void render(GuiGraphicsExtractor graphics) { graphics.text(Minecraft.getInstance().font, message, x, y, 0xFFFFFFFF, true); }
}
