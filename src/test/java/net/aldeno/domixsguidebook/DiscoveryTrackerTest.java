/*
 * Drives the discovery tracker by ticking the host's client and reading its flag, then draws the
 * HUD callback to watch the icon's alpha. Every test starts from a reloaded book whose compass
 * entry is still locked, a compass in the off hand and the flag already on.
 */
package net.aldeno.domixsguidebook;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import net.aldeno.domixsguidebook.client.GuidebookDiscoveryTracker;
import net.aldeno.domixsguidebook.component.ModDataComponents;
import net.aldeno.domixsguidebook.component.ModDataComponents.UnlockedEntriesComponent;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** When the HUD hint shows: hands, the targeted entity's distance, the 5-tick rhythm and the fade. */
class DiscoveryTrackerTest extends GuidebookTestBase {
    /**
     * The player is removed for one tick to clear the flag, then restored. Because the flag is
     * recalculated every fifth tick, up to five more ticks may pass before it turns on.
     */
    @BeforeEach
    void bookWithACompass() throws Exception {
        book("tracker:book", "guide");
        writeDiscoveryBook("tracker");
        reload();
        giveBook("tracker:book");
        // Clear the flag, then tick until a recalculation turns it on: the next one is 5 ticks away.
        host.client.field_1724 = null;
        host.client.tick();
        host.client.field_1724 = host.clientPlayer;
        holdOffHand("compass");
        for (int i = 0; i < 5 && !GuidebookDiscoveryTracker.shouldShowIcon(); i++) host.client.tick();
        assertTrue(GuidebookDiscoveryTracker.shouldShowIcon());
    }

    /**
     * Five ticks always include one recalculation, whatever point the tick counter has reached.
     */
    boolean afterFiveTicks() {
        for (int i = 0; i < 5; i++) host.client.tick();
        return GuidebookDiscoveryTracker.shouldShowIcon();
    }

    void hand(class_1268 hand, class_1799 stack) {
        host.clientPlayer.setStackInHand(hand, stack);
    }

    /**
     * After setup the flag was just recalculated, so four ticks keep the old true value. The fifth
     * sees the empty off hand and clears it, and removing the player clears it on the very next
     * tick.
     */
    @Test
    void theFlagIsRecalculatedEveryFifthTickAndClearedAtOnceWithoutAPlayer() {
        hand(class_1268.field_5810, class_1799.field_8037);
        for (int i = 0; i < 4; i++) host.client.tick();
        assertTrue(GuidebookDiscoveryTracker.shouldShowIcon());
        host.client.tick();
        assertFalse(GuidebookDiscoveryTracker.shouldShowIcon());
        hand(class_1268.field_5810, new class_1799(example.ExampleHost.item("compass")));
        assertTrue(afterFiveTicks());
        host.client.field_1724 = null;
        host.client.tick();
        assertFalse(GuidebookDiscoveryTracker.shouldShowIcon());
    }

    /**
     * Swapped hands still show the icon. A compass in both hands means no book, so it is hidden.
     * Unlocking t:compass leaves the held compass nothing to reveal.
     */
    @Test
    void eitherHandMayHoldTheBookButNotAnUnlockedEntryOrNoBook() {
        class_1799 book = host.clientPlayer.method_6047();
        class_1799 compass = host.clientPlayer.method_6079();
        hand(class_1268.field_5808, compass);
        hand(class_1268.field_5810, book);
        assertTrue(afterFiveTicks());
        hand(class_1268.field_5810, compass);
        assertFalse(afterFiveTicks());
        hand(class_1268.field_5810, book);
        book.method_57379(ModDataComponents.UNLOCKED_ENTRIES, new UnlockedEntriesComponent(Set.of(id("t:compass"))));
        assertFalse(afterFiveTicks());
    }

    /**
     * 5.9 shows the icon and 6.0 does not, so the distance must be strictly under six. A cow as
     * the target does not show it.
     */
    @Test
    void aTargetedEntityCountsOnlyWithinSixBlocks() {
        hand(class_1268.field_5810, class_1799.field_8037);
        class_1309 pig = new class_1309(class_7923.field_41177.method_10223(id("pig")), host.clientWorld);
        host.client.field_1692 = pig;
        pig.x = 5.9;
        assertTrue(afterFiveTicks());
        pig.x = 6.0;
        assertFalse(afterFiveTicks());
        host.client.field_1692 = new class_1309(class_7923.field_41177.method_10223(id("cow")), host.clientWorld);
        assertFalse(afterFiveTicks());
    }

    /**
     * Ten frames bring the alpha to 1.00. Once the flag drops, each frame lowers it by 0.10: 0.90,
     * 0.80, then eight more down to 0.00. The frame after that draws nothing.
     */
    @Test
    void theIconFadesOutByATenthAFrame() {
        List<String> frame = List.of();
        for (int i = 0; i < 10; i++) frame = hud();
        assertTrue(frame.contains("shader colour 1.00 1.00 1.00 1.00"));
        hand(class_1268.field_5810, class_1799.field_8037);
        assertFalse(afterFiveTicks());
        assertEquals("shader colour 1.00 1.00 1.00 0.90", hud().getFirst());
        assertEquals("shader colour 1.00 1.00 1.00 0.80", hud().getFirst());
        for (int i = 0; i < 8; i++) hud();
        assertTrue(hud().isEmpty());
    }

    List<String> hud() {
        return draw(context -> HudRenderCallback.EVENT.invoker().onHudRender(context, new net.minecraft.class_9779() {}));
    }
}
