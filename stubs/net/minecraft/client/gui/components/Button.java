// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /**
     * Gives a Button, not Minecraft's Builder; bounds returns a resized copy.
     */
    public static Button builder(Component message, OnPress onPress) { return new Button(0, 0, 0, 0, message, onPress); }
    public Button bounds(int x, int y, int width, int height) { return new Button(x, y, width, height, message, onPress); }
    public Button build() { return this; }
    public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }
}
