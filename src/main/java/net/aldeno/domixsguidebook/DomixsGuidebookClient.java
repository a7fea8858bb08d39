/*
 * Client entry point that registers the element renderers and a receiver that turns discovery
 * payloads into toasts. It also hooks GuidebookDiscoveryTracker into every client tick and adds a
 * HUD callback that fades a small search icon in and out from the tracker's cached flag. Only the
 * HUD callback updates the fade state in currentAlpha, and it keeps that state between frames.
 */
package net.aldeno.domixsguidebook;

import com.mojang.blaze3d.systems.RenderSystem;

import net.aldeno.domixsguidebook.client.GuidebookDiscoveryTracker;
import net.aldeno.domixsguidebook.client.GuidebookRenderers;
import net.aldeno.domixsguidebook.client.toast.GuideDiscoveryToast;
import net.aldeno.domixsguidebook.impl.content.GuideEntry;
import net.aldeno.domixsguidebook.impl.data.GuidebookLoader;
import net.aldeno.domixsguidebook.impl.registry.BookRegistry;
import net.aldeno.domixsguidebook.network.ModPayloads;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;

public class DomixsGuidebookClient implements ClientModInitializer {


    private static final class_2960 MAGNIFYING_GLASS = class_2960.method_60655("minecraft",
            "textures/gui/sprites/icon/search.png");

    /**
     * Opacity of the icon, kept between 0 and 1 across frames so the icon eases in and out instead
     * of appearing abruptly.
     */
    private static float currentAlpha = 0.0f;
    private static final float FADE_SPEED = 0.1f;


    @Override
    public void onInitializeClient() {
        GuidebookRenderers.init();


        ClientPlayNetworking.registerGlobalReceiver(ModPayloads.DiscoveryToastPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                GuidebookLoader loader = BookRegistry.getLoader(payload.bookId());
                // Each lookup that finds nothing (unknown book, entry or category data) ends the
                // task quietly, so a stale or mismatched payload shows no toast.
                if (loader == null) return;

                GuideEntry entry = loader.getEntry(payload.entryId());
                if (entry == null) return;

                GuidebookLoader.CategoryData categoryData = loader.getCategoryData(entry.getCategory());
                if (categoryData == null) return;

                context.client().method_1566().method_1999(new GuideDiscoveryToast(categoryData));
            });
        });


        ClientTickEvents.END_CLIENT_TICK.register(GuidebookDiscoveryTracker::tick);

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            boolean show = GuidebookDiscoveryTracker.shouldShowIcon();

            if (show) {
                // Each frame moves the alpha by FADE_SPEED and clamps it to the 0 to 1 range, so
                // going from 0 to fully visible takes about ten frames, and fading out takes the
                // same.
                currentAlpha = Math.min(1.0f, currentAlpha + FADE_SPEED);
            } else {
                currentAlpha = Math.max(0.0f, currentAlpha - FADE_SPEED);
            }

            // Once the alpha reaches 0, nothing is drawn at all.
            if (currentAlpha > 0.0f) {
                // The icon sits 3 pixels past half of method_51421() and method_51443().
                int x = drawContext.method_51421() / 2 + 3;
                int y = drawContext.method_51443() / 2 + 3;
                RenderSystem.enableBlend();
                // method_51422 is called with currentAlpha before the draw and with all 1.0f
                // values after it, so the faded value is not left in place for later HUD drawing.
                drawContext.method_51422(1.0f, 1.0f, 1.0f, currentAlpha);
                drawContext.method_25290(MAGNIFYING_GLASS, x, y, 0.0f, 0.0f, 8, 8, 8, 8);
                drawContext.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
            }
        });
    }
}
