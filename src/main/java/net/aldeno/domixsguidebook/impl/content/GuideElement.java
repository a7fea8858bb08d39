/*
 * Position and scale that every parsed page element exposes, whatever its type.
 */
package net.aldeno.domixsguidebook.impl.content;

public interface GuideElement {
    
    int getX();
    
    int getY();

    float getScale();
}
