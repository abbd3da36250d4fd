/*
 * Builds a textured pie-shaped triangle fan that can be revealed one wedge at a time. The
 * constructor puts `parts` rim points on a circle starting at the top, then maps every vertex to
 * texture coordinates around a chosen centre in the picture. setShowParts picks how many wedges
 * drawing renders, placed and scaled with the inherited x, y, z and scale fields. CW mirrors x so
 * that the wedges advance clockwise.
 */
package com.melverio.game.mathmagic.sprite;

import android.util.FloatMath;

import com.melverio.game.opengl.ByteUtil;
import com.melverio.game.opengl.Texture;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Pieslice extends AbstractDrawable {

	public static final int CCW = 0;
	public static final int CW = 1;

	public int parts = 0;
	public int showparts = 0;

	private FloatBuffer verticesBuffer = null;
	private FloatBuffer textureBuffer;	

	private Texture _texture;

	public Pieslice(Texture picture, float centerx, float centery,
			float radius, int parts, int direction) {
		this.parts = parts;

		_texture = picture;

		float texturex = picture.width / picture.wrapWidth;
		float texturey = picture.height / picture.wrapHeight;
		
		// Holds parts + 2 vertices: the centre at index 0 (left as zeros), the rim points, and a
		// closing copy of the top point.
		float[] data = new float[parts * 3 + 6];
		int dindex = 3;// 首位保留给圆心

		double halfpi = Math.PI / 2;
		double onepart = 2 * Math.PI / parts;// 每份的夹角
		float degree = 0;

		for (int i = 0; i < parts; i++) {// 给扇形各点坐标
			degree = (float) (i * onepart + halfpi);
			if (direction == CCW) {
				// At i = 0 the angle is 90°, giving (0, radius), the top; increasing angles then
				// move counterclockwise, and CW negates x to reverse that.
				data[dindex] = FloatMath.cos(degree) * radius;
				data[dindex + 1] = FloatMath.sin(degree) * radius;
			} else {
				data[dindex] = -FloatMath.cos(degree) * radius;
				data[dindex + 1] = FloatMath.sin(degree) * radius;
			}
			dindex += 3;
		}

		data[dindex] = 0;
		data[dindex + 1] = radius;
		verticesBuffer = ByteUtil.floatBuffer(data.length);
		verticesBuffer.put(data);
		((Buffer) verticesBuffer).position(0);

		double widthparam = 1f / picture.width;
		double heightparam = 1f / picture.height;

		// 计算每个坐标对应的纹理上的位置
		float height = picture.height;		
		float x, y;
		int beginIndex = 0;
		int length = data.length / 3 * 2;
		// Writes of two texture values per vertex trail reads of three position values per vertex
		// in the same array, so no position is overwritten before it is read.
		for (int i = 0; i < length; i += 2) {
			x = data[beginIndex] + centerx;
			y = data[beginIndex + 1] + centery;
			// u = (x + centerx) / width, scaled by the used fraction of the wrapped texture; v
			// flips y, so the top of the circle maps nearer v = 0.
			data[i] =  (float) (x * widthparam * texturex);
			data[i + 1] =  (float) ((height - y) * heightparam * texturey);
			beginIndex += 3;
		}

		textureBuffer = ByteUtil.floatBuffer(length);
		textureBuffer.put(data, 0, length);
		((Buffer) textureBuffer).position(0);

		showparts = 0;
	}

	public Pieslice(Texture picture, float radius, int parts) {
		// Centres the pie on the picture and uses the clockwise direction.
		this(picture, picture.width / 2, picture.height / 2, radius, parts);
	}

	public Pieslice(Texture picture, float centerx, float centery,
			float radius, int parts) {
		this(picture, centerx, centery, radius, parts, CW);
	}

	public void setShowParts(int part) {
		// Clamps values above parts; zero or negative values leave drawing with nothing to render.
		if (part > parts)
			showparts = parts;
		else
			showparts = part;
	}

	@Override
	public void drawing(GL10 gl) {
		// showparts wedges need the centre plus showparts + 1 rim points; fewer than 3 vertices
		// means no wedge, so nothing is drawn.
		int length = showparts + 2;
		if (length < 3)
			return;

		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.textureId);

		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		gl.glScalef(scale_x, scale_y, 0);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, length);

		gl.glPopMatrix();

	}
}
