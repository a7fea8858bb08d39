package net.aldeno.domixsguidebook.client.render;

import java.util.function.Consumer;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_1799;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

/**
 * onStackClick may be null, so implementations must work without a click callback.
 */
public interface GuideElementRenderer<T extends GuideElement> {
    void render(class_332 context, T element, int x, int y, int width, int height, int cellSize,
                @Nullable Consumer<class_1799> onStackClick);
}
