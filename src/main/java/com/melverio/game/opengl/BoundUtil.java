package com.melverio.game.opengl;

/**
 * Builds the corner arrays of a quad. Both arrays list the corners in one order, top-left,
 * bottom-left, top-right, bottom-right, which BitmapConstants.indicesBytes relies on.
 */
public class BoundUtil {

	/**
	 * Texture coordinates of a region of the image, in pixels of the wrap size. v grows downward
	 * in the image, so top is the smaller v: (0, w, 0, h) puts the image's top row at the quad's
	 * top.
	 */
	public static float[] setTextureArray(float left, float right, float top, float bottom,
			float wrapWidth, float wrapHeight) {
		float l = left / wrapWidth;
		float r = right / wrapWidth;
		float t = top / wrapHeight;
		float b = bottom / wrapHeight;
		return new float[] { l, t, l, b, r, t, r, b };
	}

	/**
	 * Vertex coordinates x, y, 0 of each corner. GL's y grows upward, so top is the larger y:
	 * (0, w, h, 0) spans w by h above the origin.
	 */
	public static float[] setVertexArray(float left, float right, float top, float bottom) {
		return new float[] {
				left, top, 0,
				left, bottom, 0,
				right, top, 0,
				right, bottom, 0 };
	}
}
