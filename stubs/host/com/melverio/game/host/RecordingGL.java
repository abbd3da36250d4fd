/*
 * Stand-in for the GL renderer (not rebuilt): there is no GL here. It hands out texture names,
 * keeps the modelview translation and scale with push/pop, and records each draw call with the
 * texture bound, the quad's box in screen pixels (top-left origin) and the span of the texture it
 * shows. It draws nothing.
 */
package com.melverio.game.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class RecordingGL implements InvocationHandler {

    /**
     * One draw call: the texture name bound, the box it covered on the screen, and the texture
     * coordinates' span across the texture (0 to 1 of its width).
     */
    public static class Draw {
        public final int texture;
        public final float left, top, right, bottom;
        public final float texLeft, texRight;

        Draw(int texture, float left, float top, float right, float bottom, float texLeft,
                float texRight) {
            this.texture = texture;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.texLeft = texLeft;
            this.texRight = texRight;
        }

        public float width() {
            return right - left;
        }

        public float height() {
            return bottom - top;
        }
    }

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, this);

    /** The draws since the last glClear, that is, of the frame being drawn. */
    public final List<Draw> draws = new ArrayList<>();
    /** Texture names handed out and not deleted. */
    public final Set<Integer> liveTextures = new HashSet<>();

    private int _nextName = 1;
    private int _bound;
    private int _screenHeight;
    private float[] _matrix = {0, 0, 1, 1}; // translate x, y, scale x, y
    private final Deque<float[]> _stack = new ArrayDeque<>();
    private FloatBuffer _vertices;
    private int _vertexSize;
    private FloatBuffer _texCoords;
    private int _texCoordSize;

    @Override
    public Object invoke(Object proxy, Method method, Object[] a) {
        switch (method.getName()) {
            case "glGenTextures":
                for (int i = 0; i < (Integer) a[0]; i++) {
                    ((int[]) a[1])[(Integer) a[2] + i] = _nextName;
                    liveTextures.add(_nextName++);
                }
                break;
            case "glDeleteTextures":
                for (int i = 0; i < (Integer) a[0]; i++) {
                    liveTextures.remove(((int[]) a[1])[(Integer) a[2] + i]);
                }
                break;
            case "glBindTexture":
                _bound = (Integer) a[1];
                break;
            case "glViewport":
                _screenHeight = (Integer) a[3];
                break;
            case "glClear":
                draws.clear();
                break;
            case "glLoadIdentity":
                _matrix = new float[] {0, 0, 1, 1};
                break;
            case "glPushMatrix":
                _stack.push(_matrix.clone());
                break;
            case "glPopMatrix":
                // An extra pop is ignored, as GL does (it only flags a stack underflow).
                if (!_stack.isEmpty()) {
                    _matrix = _stack.pop();
                }
                break;
            case "glTranslatef":
                _matrix[0] += _matrix[2] * (Float) a[0];
                _matrix[1] += _matrix[3] * (Float) a[1];
                break;
            case "glScalef":
                _matrix[2] *= (Float) a[0];
                _matrix[3] *= (Float) a[1];
                break;
            case "glVertexPointer":
                _vertexSize = (Integer) a[0];
                _vertices = floats((Buffer) a[3]);
                break;
            case "glTexCoordPointer":
                _texCoordSize = (Integer) a[0];
                _texCoords = floats((Buffer) a[3]);
                break;
            case "glDrawArrays": {
                int first = (Integer) a[1];
                int[] indices = new int[(Integer) a[2]];
                for (int i = 0; i < indices.length; i++) {
                    indices[i] = first + i;
                }
                record(indices);
                break;
            }
            case "glDrawElements": {
                Buffer ib = (Buffer) a[3];
                ShortBuffer shorts = ib instanceof ByteBuffer
                        ? ((ByteBuffer) ib).duplicate().order(ByteOrder.nativeOrder()).asShortBuffer()
                        : ((ShortBuffer) ib).duplicate();
                int[] indices = new int[(Integer) a[1]];
                for (int i = 0; i < indices.length; i++) {
                    indices[i] = shorts.get(i) & 0xffff;
                }
                record(indices);
                break;
            }
            default:
                break;
        }
        return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
    }

    private static FloatBuffer floats(Buffer b) {
        FloatBuffer floats = b instanceof ByteBuffer
                ? ((ByteBuffer) b).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer()
                : ((FloatBuffer) b).duplicate();
        floats.position(0);
        return floats;
    }

    private void record(int[] indices) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        // Without texture coordinates the whole texture's width is shown.
        float minU = _texCoords == null ? 0 : Float.MAX_VALUE;
        float maxU = _texCoords == null ? 1 : -Float.MAX_VALUE;
        for (int index : indices) {
            if (_texCoords != null) {
                minU = Math.min(minU, _texCoords.get(index * _texCoordSize));
                maxU = Math.max(maxU, _texCoords.get(index * _texCoordSize));
            }
            float x = _matrix[0] + _matrix[2] * _vertices.get(index * _vertexSize);
            float y = _matrix[1] + _matrix[3] * _vertices.get(index * _vertexSize + 1);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        // GL's y grows upward from the bottom; the box is given from the top-left.
        draws.add(new Draw(_bound, minX, _screenHeight - maxY, maxX, _screenHeight - minY, minU, maxU));
    }
}
