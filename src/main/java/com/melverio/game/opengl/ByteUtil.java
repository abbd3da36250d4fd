package com.melverio.game.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Makes the direct, native-order buffers GL reads its arrays from.
 */
public class ByteUtil {

	public static ByteBuffer byteBuffer(int bytes) {
		return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
	}

	/**
	 * A float view on the same bytes, so floats put here are what GL reads from the byte buffer.
	 */
	public static FloatBuffer asFloatBuffer(ByteBuffer bytes) {
		return bytes.asFloatBuffer();
	}

	public static FloatBuffer floatBuffer(int floats) {
		return asFloatBuffer(byteBuffer(floats * 4));
	}
}
