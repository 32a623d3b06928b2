// Stand-in for Mine Mine no Mi's RendererHelper: drawing a jolly roger does nothing here.
package xyz.pixelatedw.mineminenomi.api.helpers;

import com.mojang.blaze3d.matrix.MatrixStack;

import xyz.pixelatedw.mineminenomi.api.crew.JollyRoger;

public class RendererHelper {
    public static void drawPlayerJollyRoger(JollyRoger jollyRoger, MatrixStack ms) {
    }
}
