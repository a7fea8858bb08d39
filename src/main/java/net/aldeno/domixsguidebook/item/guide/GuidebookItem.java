/*
 * Item bound to one book id that either records a discovery or opens that book's screen. Using it
 * checks the stack in the other hand, and using it on an entity checks the entity's type, against
 * GuidebookDiscoveryHelper. On the server a match goes through tryUnlock, which adds the entry to
 * the stack's UNLOCKED_ENTRIES component, pushes the changed stack to the player, plays a sound
 * and sends a DiscoveryToastPayload. With no match, the client opens GuidebookScreenHelper with
 * the stored set. The tooltip compares that set against the book's loader in BookRegistry.
 */
package net.aldeno.domixsguidebook.item.guide;

import java.util.List;

import net.aldeno.domixsguidebook.client.GuidebookScreenHelper;
import net.aldeno.domixsguidebook.component.ModDataComponents;
import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.aldeno.domixsguidebook.impl.discovery.GuidebookDiscoveryHelper;
import net.aldeno.domixsguidebook.impl.registry.BookRegistry;
import net.aldeno.domixsguidebook.network.ModPayloads;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2653;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Book item that opens its guidebook and unlocks discovery entries.
 */
public class GuidebookItem extends class_1792 {
    /**
     * Key for discovery lookups, the registry loader lookup and the toast payload, so it must
     * match a registered book.
     */
    private final class_2960 bookId;

    public GuidebookItem(class_2960 bookId, class_1792.class_1793 settings) {
        super(settings);
        this.bookId = bookId;
    }

    public class_2960 getBookId() {
        return bookId;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 guidebookStack = user.method_5998(hand);

        // Check the item in the other hand first and use it to unlock a discovery entry.
        class_1268 otherHand = (hand == class_1268.field_5808) ? class_1268.field_5810 : class_1268.field_5808;
        // The other hand is derived by swapping: if hand is field_5808 it is field_5810, otherwise
        // field_5808.
        class_1799 otherStack = user.method_5998(otherHand);
        class_2960 entryToUnlock = GuidebookDiscoveryHelper.getEntryForStack(bookId, otherStack);
        if (entryToUnlock != null) {
            // If tryUnlock returns false on the server, for example because the entry is already
            // unlocked, control falls through to the final return without opening anything.
            if (!world.field_9236 && user instanceof class_3222 player) {
                if (tryUnlock(player, hand, entryToUnlock)) {
                    player.method_23667(hand, true);
                    // Reads the hand again so the returned stack is the one that now carries the
                    // updated component.
                    return class_1271.method_22427(player.method_5998(hand));
                }
            } else if (world.field_9236) {
                // On the client, consume the use and leave the unlock to the server.
                return class_1271.method_22428(guidebookStack);
            }
        }

        // Open the guide UI on the client when there is no matching unlock action.
        if (world.field_9236) {
            // Falls back to EMPTY so a book with no stored component still opens with nothing
            // unlocked.
            ModDataComponents.UnlockedEntriesComponent unlocked = guidebookStack.method_57825(
                    ModDataComponents.UNLOCKED_ENTRIES,
                    ModDataComponents.UnlockedEntriesComponent.EMPTY
            );
            GuidebookScreenHelper.open(bookId, unlocked);
        }

        return class_1271.method_22427(guidebookStack);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Same discovery flow as method_7836, keyed by the entity's type instead of the other-hand
        // stack.
        class_2960 entryToUnlock = GuidebookDiscoveryHelper.getEntryForEntity(bookId, entity.method_5864());
        if (entryToUnlock == null) return class_1269.field_5811;

        // The client reports field_5812 without changing anything and leaves the unlock to the
        // server.
        if (user.method_37908().field_9236) return class_1269.field_5812;
        if (!(user instanceof class_3222 player)) return class_1269.field_5812;

        boolean unlocked = tryUnlock(player, hand, entryToUnlock);
        // field_21466 covers both an already-unlocked entry and a hand that no longer holds a
        // GuidebookItem.
        return unlocked ? class_1269.field_5812 : class_1269.field_21466;
    }

    private boolean tryUnlock(class_3222 player, class_1268 hand, class_2960 entryId) {
        class_1799 liveGuidebookStack = player.method_5998(hand);
        // Re-checks the live hand because the stack passed in may no longer be in that hand.
        if (!(liveGuidebookStack.method_7909() instanceof GuidebookItem)) return false;

        ModDataComponents.UnlockedEntriesComponent unlocked = liveGuidebookStack.method_57825(
                ModDataComponents.UNLOCKED_ENTRIES,
                ModDataComponents.UnlockedEntriesComponent.EMPTY
        );
        // Stopping on duplicates keeps the sound, packet and toast from repeating for one entry.
        if (unlocked.isUnlocked(entryId)) return false;

        ModDataComponents.UnlockedEntriesComponent updated = unlocked.unlock(entryId);
        // unlock produces the value that is written back, so the stack only changes through
        // method_57379.
        liveGuidebookStack.method_57379(ModDataComponents.UNLOCKED_ENTRIES, updated);

        // Sync inventory state and play feedback on the server.
        player.method_31548().method_5431();
        // Slot 40 is the off-hand slot.
        int slotId = (hand == class_1268.field_5808) ? player.method_31548().field_7545 : 40;
        // For field_5808 the slot is field_5807's selected index, e.g. field_7545 = 3 gives slot
        // 3. A copy of the stack is sent rather than the live instance.
        player.field_13987.method_14364(new class_2653(-2, 0, slotId, liveGuidebookStack.method_7972()));
        player.field_7498.method_7623();
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_17484, class_3419.field_15248, 1.0f, 1.0f);

        // Notify the client; the toast is shown there.
        ServerPlayNetworking.send(player, new ModPayloads.DiscoveryToastPayload(bookId, entryId));

        return true;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        ModDataComponents.UnlockedEntriesComponent unlocked = stack.method_57825(
                ModDataComponents.UNLOCKED_ENTRIES,
                ModDataComponents.UnlockedEntriesComponent.EMPTY
        );
        GuidebookLoader loader = BookRegistry.getLoader(bookId);
        int totalEntries = loader != null ? loader.getTotalEntryCount() : 0;
        // Without a loader, total is 0 and the raw set size is shown, so the tooltip can read "3 /
        // 0". With a loader, only visible unlocked entries are counted.
        int unlockedEntries = loader != null ? loader.getVisibleUnlockedEntryCount(unlocked.entries()) : unlocked.entries().size();

        tooltip.add(class_2561.method_43469(
                "guide.tooltip.progress",
                class_2561.method_43471("guide.tooltip.progress_label").method_27692(class_124.field_1065),
                class_2561.method_43470(String.valueOf(unlockedEntries)).method_27692(class_124.field_1054),
                class_2561.method_43470(String.valueOf(totalEntries)).method_27692(class_124.field_1054)
        ));
    }
}
