/*
 * Client screen that edits a runed bookshelf's stats with five integer sliders and two toggle
 * buttons, drawn over a fixed 248 by 192 texture. init seeds every widget from the client's copy
 * of the block entity, or from the defaults, and from then on the widgets hold the edited state.
 * Nothing leaves the client until Apply, which sanitizes the values, writes them back into the
 * sliders and sends them with the menu's block position. Reset only restores defaults locally, and
 * a short status message counts down in containerTick.
 */
package dev.zallato.client;

import dev.zallato.ZallaTo;
import dev.zallato.content.RunedBookshelfBlockEntity;
import dev.zallato.content.RunedBookshelfStats;
import dev.zallato.menu.RunedBookshelfMenu;
import dev.zallato.network.SetRunedBookshelfStatsPayload;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class RunedBookshelfScreen extends AbstractContainerScreen<RunedBookshelfMenu> {
    private static final Component TITLE = Component.translatable("screen.zallato.runed_bookshelf");
    private static final Identifier GUI_TEXTURE =
            Identifier.fromNamespaceAndPath(ZallaTo.MODID, "textures/gui/runed_bookshelf.png");
    /**
     * Two 100-pixel columns with a 12-pixel gap make a 212-pixel block, centred in the 248-pixel
     * image with an 18-pixel margin on each side.
     */
    private static final int COLUMN_WIDTH = 100;
    private static final int COLUMN_GAP = 12;
    private static final int ROW_SPACING = 34;
    private static final int BUTTON_ROW_SPACING = 23;
    private static final int LABEL_OFFSET = 10;

    private StatSlider maxEterna;
    private StatSlider eterna;
    private StatSlider quanta;
    private StatSlider arcana;
    private StatSlider clues;
    private Button treasureButton;
    private Button stabilityButton;
    /**
     * Pending toggle values, which change only the button text until Apply sends them.
     */
    private boolean allowsTreasure;
    private boolean providesStability;
    private Component statusMessage;
    /**
     * Ticks left to show statusMessage, set to 40 by Apply, which is two seconds at 20 ticks per
     * second.
     */
    private int statusTicks;

    public RunedBookshelfScreen(RunedBookshelfMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 248, 192);
        // Puts the inventory label at y 98 (192 − 94) inside the image.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();
        // Read before any slider is built, so each one starts at the shelf's current value.
        RunedBookshelfStats initial = readStats();
        int contentWidth = COLUMN_WIDTH * 2 + COLUMN_GAP;
        int left = this.leftPos + (this.imageWidth - contentWidth) / 2;
        int rightColumn = left + COLUMN_WIDTH + COLUMN_GAP;
        // Slider rows sit 46, 80 and 114 pixels below topPos.
        int top = this.topPos + 46;

        // Slider stats are rounded to whole numbers, so a stored 7.5 starts the slider at 8 and
        // Apply sends the rounded value.
        maxEterna = addRenderableWidget(new StatSlider(left, top, COLUMN_WIDTH, 20,
                Math.round(initial.maxEterna()), Math.round(RunedBookshelfStats.MIN_MAX_ETERNA),
                Math.round(RunedBookshelfStats.MAX_MAX_ETERNA)));
        eterna = addRenderableWidget(new StatSlider(rightColumn, top, COLUMN_WIDTH, 20,
                Math.round(initial.eterna()), Math.round(RunedBookshelfStats.MIN_ETERNA),
                Math.round(RunedBookshelfStats.MAX_ETERNA)));
        quanta = addRenderableWidget(new StatSlider(left, top + ROW_SPACING, COLUMN_WIDTH, 20,
                Math.round(initial.quanta()), Math.round(RunedBookshelfStats.MIN_QUANTA),
                Math.round(RunedBookshelfStats.MAX_QUANTA)));
        arcana = addRenderableWidget(new StatSlider(rightColumn, top + ROW_SPACING, COLUMN_WIDTH, 20,
                Math.round(initial.arcana()), Math.round(RunedBookshelfStats.MIN_ARCANA),
                Math.round(RunedBookshelfStats.MAX_ARCANA)));
        clues = addRenderableWidget(new StatSlider(left, top + ROW_SPACING * 2, COLUMN_WIDTH, 20,
                initial.clues(), RunedBookshelfStats.MIN_CLUES, RunedBookshelfStats.MAX_CLUES));

        allowsTreasure = initial.allowsTreasure();
        providesStability = initial.providesStability();

        // Toggles share the clues row in the right column: buttonTop is top + 68, so the toggles
        // sit at 114 and 137 below topPos and Apply/Reset at 160.
        int buttonTop = top + ROW_SPACING * 2;
        // A click only flips the local flag and refreshes the label; nothing is sent.
        treasureButton = addRenderableWidget(Button.builder(treasureText(), button -> {
            allowsTreasure = !allowsTreasure;
            button.setMessage(treasureText());
        }).bounds(rightColumn, buttonTop, COLUMN_WIDTH, 20).build());

        stabilityButton = addRenderableWidget(Button.builder(stabilityText(), button -> {
            providesStability = !providesStability;
            button.setMessage(stabilityText());
        }).bounds(rightColumn, buttonTop + BUTTON_ROW_SPACING, COLUMN_WIDTH, 20).build());

        addRenderableWidget(Button.builder(Component.translatable("screen.zallato.apply"),
                button -> applyChanges()).bounds(left, buttonTop + BUTTON_ROW_SPACING * 2, COLUMN_WIDTH, 20).build());

        addRenderableWidget(Button.builder(Component.translatable("screen.zallato.reset"),
                button -> resetDefaults()).bounds(rightColumn, buttonTop + BUTTON_ROW_SPACING * 2, COLUMN_WIDTH, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, GUI_TEXTURE, this.leftPos, this.topPos, 0.0F, 0.0F,
                this.imageWidth, this.imageHeight, 256, 256);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Coordinates here are relative to leftPos and topPos, hence the subtractions. Each label
        // sits 10 pixels above its slider.
        graphics.text(this.font, TITLE, 14, 14, 0xFFFFFFFF, false);
        graphics.text(this.font, Component.translatable("screen.zallato.max_eterna"),
                maxEterna.getX() - this.leftPos, maxEterna.getY() - this.topPos - LABEL_OFFSET, 0xFFE0E0E0, false);
        graphics.text(this.font, Component.translatable("screen.zallato.eterna"),
                eterna.getX() - this.leftPos, eterna.getY() - this.topPos - LABEL_OFFSET, 0xFFE0E0E0, false);
        graphics.text(this.font, Component.translatable("screen.zallato.quanta"),
                quanta.getX() - this.leftPos, quanta.getY() - this.topPos - LABEL_OFFSET, 0xFFE0E0E0, false);
        graphics.text(this.font, Component.translatable("screen.zallato.arcana"),
                arcana.getX() - this.leftPos, arcana.getY() - this.topPos - LABEL_OFFSET, 0xFFE0E0E0, false);
        graphics.text(this.font, Component.translatable("screen.zallato.clues"),
                clues.getX() - this.leftPos, clues.getY() - this.topPos - LABEL_OFFSET, 0xFFE0E0E0, false);

        // Shown only while the countdown is positive.
        if (statusMessage != null && statusTicks > 0) {
            graphics.text(this.font, statusMessage, 14, 177, 0xFF77FF77, false);
        }
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        if (statusTicks > 0) {
            statusTicks--;
        }
    }

    private void applyChanges() {
        // The sanitized record is written back into the sliders below, so the sliders show exactly
        // the values that go to the server.
        RunedBookshelfStats edited = new RunedBookshelfStats(
                maxEterna.getSliderValue(),
                eterna.getSliderValue(),
                quanta.getSliderValue(),
                arcana.getSliderValue(),
                clues.getSliderValue(),
                allowsTreasure,
                providesStability).sanitize();

        maxEterna.setSliderValue(Math.round(edited.maxEterna()));
        eterna.setSliderValue(Math.round(edited.eterna()));
        quanta.setSliderValue(Math.round(edited.quanta()));
        arcana.setSliderValue(Math.round(edited.arcana()));
        clues.setSliderValue(edited.clues());

        // The status is set as soon as the payload is sent, without waiting for any reply.
        ClientPacketDistributor.sendToServer(new SetRunedBookshelfStatsPayload(this.menu.getBlockPos(), edited));
        statusMessage = Component.translatable("screen.zallato.saved");
        statusTicks = 40;
    }

    /**
     * Restores defaults only in the widgets, so Apply is still needed to send them. The button
     * labels are refreshed by hand because they do not track the flags.
     */
    private void resetDefaults() {
        RunedBookshelfStats stats = RunedBookshelfStats.DEFAULT;
        maxEterna.setSliderValue(Math.round(stats.maxEterna()));
        eterna.setSliderValue(Math.round(stats.eterna()));
        quanta.setSliderValue(Math.round(stats.quanta()));
        arcana.setSliderValue(Math.round(stats.arcana()));
        clues.setSliderValue(stats.clues());
        allowsTreasure = stats.allowsTreasure();
        providesStability = stats.providesStability();
        treasureButton.setMessage(treasureText());
        stabilityButton.setMessage(stabilityText());
    }

    private Component treasureText() {
        return Component.translatable(allowsTreasure ? "screen.zallato.treasure_on" : "screen.zallato.treasure_off");
    }

    private Component stabilityText() {
        return Component.translatable(providesStability ? "screen.zallato.stability_on" : "screen.zallato.stability_off");
    }

    /**
     * Falls back to DEFAULT when there is no client level, or when the block entity at the menu's
     * position is not a runed bookshelf entity.
     */
    private RunedBookshelfStats readStats() {
        if (minecraft != null && minecraft.level != null
                && minecraft.level.getBlockEntity(this.menu.getBlockPos()) instanceof RunedBookshelfBlockEntity shelf) {
            return shelf.getStats();
        }
        return RunedBookshelfStats.DEFAULT;
    }

    /**
     * Shows an integer in [min, max] while the base class stores a fraction from 0 to 1 in value.
     * currentValue and value are kept in step by the methods below.
     */
    private static class StatSlider extends AbstractSliderButton {
        private final int min;
        private final int max;
        private int currentValue;

        protected StatSlider(int x, int y, int width, int height, int initialValue, int min, int max) {
            super(x, y, width, height, Component.empty(), 0.0D);
            this.min = min;
            this.max = max;
            // Must run after min and max are set, since both the clamp and normalize use them. It
            // replaces the 0.0 given to super.
            setSliderValue(initialValue);
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.literal(Integer.toString(currentValue)));
        }

        @Override
        protected void applyValue() {
            // Runs after the user drags or keys the slider, turning the new fraction into the
            // shown integer.
            currentValue = denormalize(value);
            updateMessage();
        }

        public int getSliderValue() {
            return currentValue;
        }

        public void setSliderValue(int newValue) {
            // Out-of-range input is clamped before the fraction is derived, so 99 with a max of 50
            // becomes 50.
            currentValue = Mth.clamp(newValue, min, max);
            value = normalize(currentValue);
            updateMessage();
        }

        /**
         * Maps to the range 0 to 1; for example, 20 in 0..50 gives 0.4. An empty range returns 0
         * so there is no division by zero.
         */
        private double normalize(int actualValue) {
            if (max == min) {
                return 0.0D;
            }
            return Mth.clamp((double) (actualValue - min) / (max - min), 0.0D, 1.0D);
        }

        private int denormalize(double normalizedValue) {
            // Interpolates, then rounds half up: 0.41 in 0..50 gives 20.5, plus 0.5 is 21.0,
            // floored to 21.
            return Mth.clamp(Mth.floor(Mth.lerp(Mth.clamp(normalizedValue, 0.0D, 1.0D), min, max) + 0.5D), min, max);
        }
    }
}
