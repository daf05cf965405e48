// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private double[] position;
    /**
     * Null when no menu is open; Minecraft falls back to the inventory menu.
     */
    public AbstractContainerMenu containerMenu;

    public Player(Level level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
    }

    public Level level() { return level; }
    public Inventory getInventory() { return inventory; }
    public void setPos(double x, double y, double z) { position = new double[] {x, y, z}; }

    public double distanceToSqr(double x, double y, double z) {
        return Math.pow(position[0] - x, 2) + Math.pow(position[1] - y, 2) + Math.pow(position[2] - z, 2);
    }
}
