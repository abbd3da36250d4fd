package com.melverio.game.opengl;

import java.nio.ByteBuffer;

/**
 * Shared by the quad bitmaps: the indices that draw one quad as two triangles.
 */
public abstract class BitmapConstants {

	/**
	 * Six unsigned shorts over the corners as BoundUtil orders them (top-left, bottom-left,
	 * top-right, bottom-right): triangles 0-1-2 and 1-3-2, both counter-clockwise. Nothing
	 * writes to it, so every quad shares it.
	 */
	protected static final ByteBuffer indicesBytes = ByteUtil.byteBuffer(12);

	static {
		indicesBytes.asShortBuffer().put(new short[] { 0, 1, 2, 1, 3, 2 });
	}
}
