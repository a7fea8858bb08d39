/*
 * Common mod entry point that runs four registration steps in a fixed sequence: network payloads,
 * guidebook elements, sounds and data components.
 */
package net.aldeno.domixsguidebook;

import net.aldeno.domixsguidebook.component.ModDataComponents;
import net.aldeno.domixsguidebook.impl.GuidebookElements;
import net.aldeno.domixsguidebook.network.ModPayloads;
import net.aldeno.domixsguidebook.sound.ModSounds;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomixsGuidebook implements ModInitializer {
    public static final String MOD_ID = "domixs-guidebook";
    /**
     * The logger is named with MOD_ID, so its output carries the same id string as the mod.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);


    @Override
    public void onInitialize() {
        ModPayloads.registerPayloads();
        GuidebookElements.init();
        ModSounds.registerSounds();
        ModDataComponents.registerDataComponents();

    }
}
