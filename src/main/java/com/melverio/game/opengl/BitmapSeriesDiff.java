package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A series whose frames may differ in size. The series' size is the box holding the largest
 * frame; each frame keeps its own scaled size and is placed in that box by the alignments.
 */
public class BitmapSeriesDiff extends BitmapSeries {

	protected ByteBuffer[] verticesBytes = null;

	private float[] _frameWidths;
	private float[] _frameHeights;

	/**
	 * @param hAlign
	 *            CENTER centres each frame across the box, Left puts it at the box's left edge
	 * @param vAlign
	 *            CENTER centres each frame up the box, Bottom puts it at the box's bottom edge
	 */
	public BitmapSeriesDiff(AbstractGLTextures glTextures, int[] resIds, ScaleType scaleType,
			AlignType hAlign, AlignType vAlign) {
		super(glTextures, resIds);
		init();

		BmpScaler scaler = BmpScaler.INSTANCE;
		_frameWidths = new float[_textures.length];
		_frameHeights = new float[_textures.length];

		// The box is known only after every frame is scaled.
		for (int i = 0; i < _textures.length; i++) {
			_frameWidths[i] = scaler.scaleX(_textures[i].width(), scaleType);
			_frameHeights[i] = scaler.scaleY(_textures[i].height(), scaleType);
			_width = Math.max(_width, _frameWidths[i]);
			_height = Math.max(_height, _frameHeights[i]);
		}

		verticesBytes = new ByteBuffer[_textures.length];
		for (int i = 0; i < _textures.length; i++) {
			float left = hAlign == AlignType.CENTER ? (_width - _frameWidths[i]) / 2 : 0;
			float bottom = vAlign == AlignType.CENTER ? (_height - _frameHeights[i]) / 2 : 0;

			// 48 bytes are 12 floats, 4 corners × 3 vertex coords.
			verticesBytes[i] = ByteUtil.byteBuffer(48);
			FloatBuffer verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes[i]);
			verticesBuffer.put(BoundUtil.setVertexArray(left, left + _frameWidths[i],
					bottom + _frameHeights[i], bottom));
			verticesBuffer.position(0);
		}
	}

	@Override
	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textures[_curIndex].textureId);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes[_curIndex]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes[_curIndex]);
		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, indicesBytes);
	}

	/**
	 * The current frame's own scaled width, which may be less than the box's.
	 */
	@Override
	public float getCurrentWidth() {
		return _frameWidths[_curIndex];
	}

	@Override
	public float getCurrentHeight() {
		return _frameHeights[_curIndex];
	}
}
