// Stand-in for Blaze3D's com.mojang.blaze3d.systems.RenderSystem: there is no renderer, so it only
// keeps the blend state that a draw call would use.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend;

    private RenderSystem() {}

    public static void enableBlend() { blend = true; }

    public static boolean isBlendEnabled() { return blend; }
}
