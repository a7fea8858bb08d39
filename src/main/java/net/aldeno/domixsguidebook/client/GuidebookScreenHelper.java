/*
 * Client-only helper that opens a GuideMainScreen for the given book id and unlocked entries
 * through class_310.method_1551().method_1507; the private constructor blocks instances.
 */
package net.aldeno.domixsguidebook.client;

import net.aldeno.domixsguidebook.component.ModDataComponents;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class GuidebookScreenHelper {

    private GuidebookScreenHelper() {}

    public static void open(class_2960 bookId, ModDataComponents.UnlockedEntriesComponent unlocked) {
        class_310.method_1551().method_1507(
                new GuideMainScreen(bookId, unlocked)
        );
    }
}
