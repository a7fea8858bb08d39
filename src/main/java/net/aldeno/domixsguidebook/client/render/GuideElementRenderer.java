package net.aldeno.domixsguidebook.client.render;

import java.util.function.Consumer;

import net.aldeno.domixsguidebook.impl.content.GuideElement;
import net.minecraft.class_1799;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

/**
 * hoverConsumer may be null, so implementations must work without a hover callback.
 */
public interface GuideElementRenderer<T extends GuideElement> {
    void render(class_332 context, T element, int originX, int originY, int mouseX, int mouseY, int tick,
                @Nullable Consumer<class_1799> hoverConsumer);
}
