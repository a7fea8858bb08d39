// Stand-in for Blaze3D's com.mojang.blaze3d.systems.RenderSystem: there is no renderer, so turning
// blending on changes nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}
}
