/*
 * Registers three sound events in static field initializers, each with an id built from the
 * domixs-guidebook namespace and its name.
 */
package net.aldeno.domixsguidebook.sound;

import net.aldeno.domixsguidebook.DomixsGuidebook;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 GUIDEBOOK_ENTRY = registerSoundEvent("guidebook_entry");
    public static final class_3414 GUIDEBOOK_BOOKMARK = registerSoundEvent("guidebook_bookmark");
    public static final class_3414 GUIDEBOOK_CLOSE = registerSoundEvent("guidebook_close");

    private static class_3414 registerSoundEvent(String name) {
        class_2960 id = class_2960.method_60655("domixs-guidebook", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Only logs, but calling it initializes the class, which runs the three field initializers
     * above and so performs the actual registration.
     */
    public static void registerSounds() {
        DomixsGuidebook.LOGGER.info("Registering Sounds for domixs-guidebook");
    }
}
