// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;
import net.minecraft.util.*;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    public void onClick(double mouseX, double mouseY) {
        value = Mth.clamp((mouseX - (getX() + 4)) / (width - 8), 0.0D, 1.0D);
        // Unlike Minecraft, this always applies and never calls updateMessage.
        applyValue();
    }

    protected abstract void updateMessage();
    protected abstract void applyValue();
}
