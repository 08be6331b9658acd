// Stand-in only: a MultiBufferSource that records each quad drawn in the world (its render type, colour and the
// extent of its four vertices in the caller's local units) as a line of text.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.joml.Matrix4f;

public class QuadRecorder implements MultiBufferSource {
    public final List<String> quads = new ArrayList<>();
    private String owner = "";

    public void owner(String name) { owner = name; }

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return new VertexConsumer() {
            private final float[] xs = new float[4], ys = new float[4], zs = new float[4];
            private int n, r, g, b, a;

            // Stores the raw local coordinates and ignores the pose, unlike the game, which
            // transforms each vertex by the matrix.
            public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { xs[n] = x; ys[n] = y; zs[n] = z; return this; }
            public VertexConsumer m_6122_(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
            public VertexConsumer m_7421_(float u, float v) { return this; }
            public VertexConsumer m_86008_(int overlay) { return this; }
            public VertexConsumer m_85969_(int light) { return this; }
            public VertexConsumer m_5601_(float x, float y, float z) { return this; }

            public void m_5752_() {
                if (++n < 4) return;
                n = 0;
                quads.add(String.format(Locale.ROOT, "[quad] %s %s rgba %d,%d,%d,%d x %.3f..%.3f y %.3f..%.3f z %.3f",
                        owner, type, r, g, b, a, min(xs), max(xs), min(ys), max(ys), zs[0]));
            }
        };
    }

    private static float min(float[] v) { return Math.min(Math.min(v[0], v[1]), Math.min(v[2], v[3])); }
    private static float max(float[] v) { return Math.max(Math.max(v[0], v[1]), Math.max(v[2], v[3])); }
}
