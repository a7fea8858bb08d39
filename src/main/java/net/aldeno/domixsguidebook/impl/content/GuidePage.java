/*
 * One page of an entry: text lines in file order, plus the elements whose types resolved, since
 * the loader already dropped unknown types.
 */
package net.aldeno.domixsguidebook.impl.content;

import java.util.List;

public class GuidePage {
    private final List<String> text;
    private final List<GuideElement> elements;

    public GuidePage(List<String> text, List<GuideElement> elements) {
        this.text = text;
        this.elements = elements;
    }

    public List<String> getText() {
        return text;
    }

    public List<GuideElement> getElements() {
        return elements;
    }
}
