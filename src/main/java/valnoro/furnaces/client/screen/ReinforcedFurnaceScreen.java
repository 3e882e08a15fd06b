/*
 * Draws the multi-lane furnace screen from solid-colour fills. Every lane gets its own slots, but
 * there is only one fuel bar and one progress arrow. Each frame paints the bevelled panel, then
 * the lane slots and indicators, then the player inventory. The bar and the arrow show the highest
 * lit and cook progress among all LANE_COUNT lanes, read from the menu.
 */
package valnoro.furnaces.client.screen;

import static valnoro.furnaces.block.entity.ReinforcedFurnaceBlockEntity.LANE_COUNT;

import valnoro.furnaces.screen.ReinforcedFurnaceMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ReinforcedFurnaceScreen extends AbstractContainerScreen<ReinforcedFurnaceMenu> {
    private static final int PANEL_COLOR = 0xFFC6C6C6;
    private static final int PANEL_SHADOW = 0xFF555555;
    private static final int PANEL_HIGHLIGHT = 0xFFFFFFFF;
    private static final int SLOT_OUTER = 0xFF373737;
    private static final int SLOT_HIGHLIGHT = 0xFFFFFFFF;
    private static final int SLOT_SHADOW = 0xFF555555;
    private static final int SLOT_INNER = 0xFF8B8B8B;
    private static final int ARROW_BORDER = 0xFF4C4C4C;
    private static final int ARROW_EMPTY = 0xFF7A7A7A;
    private static final int ARROW_FULL = 0xFFFFB23A;
    private static final int FUEL_BAR_BORDER = 0xFF4C4C4C;
    private static final int FUEL_BAR_EMPTY = 0xFF8A8A8A;
    private static final int FUEL_BAR_FULL = 0xFFFF7A22;

    public ReinforcedFurnaceScreen(ReinforcedFurnaceMenu menu, Inventory playerInventory, Component title) {
        // The 176 by 222 image size is taller than the single-lane layout, which leaves room for
        // the lane grid above a player inventory that starts at y 140.
        super(menu, playerInventory, title, 176, 222);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractBackground(graphics, mouseX, mouseY, delta);

        int x = this.leftPos;
        int y = this.topPos;

        // Same bevel as the other screens: the highlight is on the top and left edges, and the
        // shadow fills come last so they win at the shared corners.
        graphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, PANEL_COLOR);
        graphics.fill(x, y, x + this.imageWidth, y + 1, PANEL_HIGHLIGHT);
        graphics.fill(x, y, x + 1, y + this.imageHeight, PANEL_HIGHLIGHT);
        graphics.fill(x, y + this.imageHeight - 1, x + this.imageWidth, y + this.imageHeight, PANEL_SHADOW);
        graphics.fill(x + this.imageWidth - 1, y, x + this.imageWidth, y + this.imageHeight, PANEL_SHADOW);

        drawMachineSlots(graphics, x, y);
        drawPlayerInventorySlots(graphics, x, y);
    }

    /**
     * Each lane draws three slots in a two-column grid: lane 3 is column 1, row 1, giving slots at
     * (44,43), (44,100) and (134,43) relative to the panel.
     */
    private void drawMachineSlots(GuiGraphicsExtractor graphics, int left, int top) {
        for (int lane = 0; lane < LANE_COUNT; lane++) {
            int column = lane % 2;
            int row = lane / 2;

            drawSlot(graphics, left + 26 + column * 18, top + 25 + row * 18);
            drawSlot(graphics, left + 26 + column * 18, top + 82 + row * 18);
            drawSlot(graphics, left + 116 + column * 18, top + 25 + row * 18);
        }

        // The indicators are drawn after the loop and use the maximum over all lanes, so one busy
        // lane fills them even when the others are idle.
        drawFuelBar(graphics, left + 66, top + 81, maxLitProgress());
        drawArrow(graphics, left + 74, top + 33, maxCookProgress());
    }

    /**
     * Same 3x9 grid plus hotbar as the single-lane screen, shifted down 56 pixels to start at y
     * 140, with the hotbar at 198.
     */
    private void drawPlayerInventorySlots(GuiGraphicsExtractor graphics, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlot(graphics, left + 8 + column * 18, top + 140 + row * 18);
            }
        }

        for (int column = 0; column < 9; column++) {
            drawSlot(graphics, left + 8 + column * 18, top + 198);
        }
    }

    /**
     * slotX and slotY mark the 16x16 item area; the 18x18 bevelled frame starts one pixel up and
     * left of it.
     */
    private void drawSlot(GuiGraphicsExtractor graphics, int slotX, int slotY) {
        int x = slotX - 1;
        int y = slotY - 1;
        graphics.fill(x, y, x + 18, y + 18, SLOT_OUTER);
        graphics.fill(x, y, x + 17, y + 1, SLOT_HIGHLIGHT);
        graphics.fill(x, y, x + 1, y + 17, SLOT_HIGHLIGHT);
        graphics.fill(x + 17, y + 1, x + 18, y + 18, SLOT_SHADOW);
        graphics.fill(x + 1, y + 17, x + 18, y + 18, SLOT_SHADOW);
        graphics.fill(slotX, slotY, slotX + 16, slotY + 16, SLOT_INNER);
    }

    private void drawArrow(GuiGraphicsExtractor graphics, int x, int y, float progress) {
        // Progress is scaled to 24 pixels and truncated, for example 0.25 gives 6; the Math.min
        // below caps the width at the arrow's length.
        int progressWidth = (int) (24.0F * progress);

        // The grey layer is offset one pixel down and right so the border shows along the top and
        // left.
        drawArrowShape(graphics, x, y, ARROW_BORDER);
        drawArrowShape(graphics, x + 1, y + 1, ARROW_EMPTY);

        int maxX = x + Math.min(progressWidth, 24);
        fillArrowSegment(graphics, x + 1, y + 5, x + 17, y + 11, maxX);
        fillArrowSegment(graphics, x + 17, y + 4, x + 20, y + 12, maxX);
        fillArrowSegment(graphics, x + 20, y + 6, x + 22, y + 10, maxX);
        fillArrowSegment(graphics, x + 22, y + 7, x + 23, y + 9, maxX);
    }

    private void drawArrowShape(GuiGraphicsExtractor graphics, int x, int y, int color) {
        graphics.fill(x, y + 4, x + 18, y + 12, color);
        graphics.fill(x + 18, y + 2, x + 21, y + 14, color);
        graphics.fill(x + 21, y + 4, x + 23, y + 12, color);
        graphics.fill(x + 23, y + 6, x + 24, y + 10, color);
    }

    /**
     * Fills only the part of a segment left of maxX, and draws nothing when the clipped width is
     * zero or negative.
     */
    private void fillArrowSegment(GuiGraphicsExtractor graphics, int x1, int y1, int x2, int y2, int maxX) {
        int clippedX2 = Math.min(x2, maxX);
        if (clippedX2 > x1) {
            graphics.fill(x1, y1, clippedX2, y2, ARROW_FULL);
        }
    }

    /**
     * The outline is 7 by 36 with a 5 by 34 interior, and the fill grows upward from the bottom:
     * progress 0.5 gives 17 pixels, filling from y + 18 down to y + 35.
     */
    private void drawFuelBar(GuiGraphicsExtractor graphics, int x, int y, float progress) {
        int fillHeight = (int) (34.0F * progress);

        graphics.outline(x, y, 7, 36, FUEL_BAR_BORDER);
        graphics.fill(x + 1, y + 1, x + 6, y + 35, FUEL_BAR_EMPTY);
        if (fillHeight > 0) {
            graphics.fill(x + 1, y + 35 - fillHeight, x + 6, y + 35, FUEL_BAR_FULL);
        }
    }

    /**
     * Starts at 0, so with every lane idle the arrow stays empty; otherwise it returns the largest
     * lane value, for example lanes at 0.2 and 0.7 give 0.7.
     */
    private float maxCookProgress() {
        float progress = 0.0F;
        for (int lane = 0; lane < LANE_COUNT; lane++) {
            progress = Math.max(progress, this.menu.getCookProgress(lane));
        }
        return progress;
    }

    /**
     * Same maximum as for cook progress, applied to each lane's lit progress to drive the single
     * fuel bar.
     */
    private float maxLitProgress() {
        float progress = 0.0F;
        for (int lane = 0; lane < LANE_COUNT; lane++) {
            progress = Math.max(progress, this.menu.getLitProgress(lane));
        }
        return progress;
    }
}
