/*
 * Decides on a throttled client tick whether the discovery icon should show. It first looks for a
 * guidebook in either hand. It then returns true if the item in the other hand maps to an entry
 * not unlocked on that book's stack, or if client.field_1692 maps to such an entry and method_5858
 * to it is below 36. The HUD reads the cached result through shouldShowIcon.
 */
package net.aldeno.domixsguidebook.client;

import net.aldeno.domixsguidebook.component.ModDataComponents;
import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.aldeno.domixsguidebook.impl.registry.BookRegistry;
import net.aldeno.domixsguidebook.item.guide.GuidebookItem;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

public final class GuidebookDiscoveryTracker {

    private GuidebookDiscoveryTracker() {}

    /**
     * Cached result that only tick writes; between recalculations it keeps its last value.
     */
    private static boolean shouldShowIcon = false;
    private static int tickCounter = 0;

    public static void tick(class_310 client) {
        // With no player, the flag is cleared immediately without waiting for the throttle, so the
        // icon starts fading out at once.
        if (client.field_1724 == null) {
            shouldShowIcon = false;
            return;
        }

        // Recalculate only every 5 ticks
        if (++tickCounter % 5 != 0) return;

        // tickCounter is incremented before the modulo, so calculate runs when the counter reaches
        // 5, 10, 15 and so on, and the flag can lag by up to four ticks.
        shouldShowIcon = calculate(client);
    }

    public static boolean shouldShowIcon() {
        return shouldShowIcon;
    }

    private static boolean calculate(class_310 client) {
        var player = client.field_1724;

        if (player == null) return false;

        class_1268 guidebookHand = findGuidebookHand(player);
        if (guidebookHand == null) return false;

        class_1799 guidebookStack = player.method_5998(guidebookHand);
        if (!(guidebookStack.method_7909() instanceof GuidebookItem guidebookItem)) {
            return false;
        }

        class_2960 bookId = guidebookItem.getBookId();

        GuidebookLoader loader = BookRegistry.getLoader(bookId);
        if (loader == null) return false;

        // A missing component falls back to UnlockedEntriesComponent.EMPTY rather than null, so
        // the isUnlocked checks below need no null guard.
        ModDataComponents.UnlockedEntriesComponent unlocked =
                guidebookStack.method_57825(
                        ModDataComponents.UNLOCKED_ENTRIES,
                        ModDataComponents.UnlockedEntriesComponent.EMPTY
                );

        // Item in other hand
        class_1268 otherHand =
                guidebookHand == class_1268.field_5808
                        ? class_1268.field_5810
                        : class_1268.field_5808;

        // The other hand is whichever of field_5808 and field_5810 did not hold the guidebook.
        class_1799 otherStack = player.method_5998(otherHand);

        // The held item is checked before the entity: an empty stack is skipped, and a mapped,
        // still-locked entry returns true at once.
        if (!otherStack.method_7960()) {
            class_2960 entryId = loader.getEntryForStack(otherStack);

            if (entryId != null && !unlocked.isUnlocked(entryId)) {
                return true;
            }
        }

        // Entity you're looking at
        if (client.field_1692 != null) {
            class_2960 entryId =
                    loader.getEntryForEntity(client.field_1692.method_5864());

            if (entryId != null && !unlocked.isUnlocked(entryId)) {
                // Only within 6 blocks
                if (player.method_5858(client.field_1692) < 6 * 6) {
                    // Against the 6 * 6 = 36 threshold, a method_5858 result of 35 shows the icon
                    // and 36 does not.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The main hand is tested first, so when both hands hold a guidebook, the main-hand book is
     * used and the off-hand book becomes the other item.
     */
    @Nullable
    private static class_1268 findGuidebookHand(class_1657 player) {
        if (player.method_6047().method_7909() instanceof GuidebookItem) {
            return class_1268.field_5808;
        }

        if (player.method_6079().method_7909() instanceof GuidebookItem) {
            return class_1268.field_5810;
        }

        return null;
    }
}
