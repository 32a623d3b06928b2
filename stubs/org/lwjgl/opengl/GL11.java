// Stand-in for LWJGL's GL11: the one OpenGL call the mod makes, a no-op here.
package org.lwjgl.opengl;

public class GL11 {
    public static void glColor4f(float r, float g, float b, float a) {
    }
}
