/*
 * Declares how one JSON object is parsed into a typed guide element.
 */
package net.aldeno.domixsguidebook.impl.element;

import com.google.gson.JsonObject;

import net.aldeno.domixsguidebook.impl.content.GuideElement;

public interface GuideElementType<T extends GuideElement> {
    T parse(JsonObject json);
}
