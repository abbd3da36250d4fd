/*
 * Describes one image asset: its pixel size, wrap extents, per-column frame widths and the GL
 * texture name it is uploaded into. ensureLoad lazily reads the file from the asset folder
 * reported by parent, then uploads it using the filters and wrap modes in _parameter. parent,
 * textureId and _parameter must therefore be set before the first draw. width() and height()
 * return the stored size scaled by DebugScaleModifier.
 */
package com.melverio.game.opengl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.mathmagic.game.TextureParameters;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class Texture {

    public final String fileName;

    public final float wrapWidth;

    public final float wrapHeight;

    public final int folderId;

    public final int width;

    public final int height;

    public float[] colWidths;

    public final int belong;

    public int textureId;

    public boolean _isLoaded = false;

    public AbstractGLTextures parent;
    
    public TextureParameters _parameter;

    /**
     * An empty placeholder: every size and the folder are -1 and fileName is null.
     */
    public Texture() {
        fileName = null;
        belong = -1;
        folderId = -1;
        width = height = -1;
        wrapHeight = wrapWidth = -1;
    }

    public Texture(int folderId, String fileName, int width, int height,
            float wrapWidth, float wrapHeight, int belong) {
        this.folderId = folderId;
        this.fileName = fileName;
        this.width = width;
        this.height = height;
        this.wrapWidth = wrapWidth;
        this.wrapHeight = wrapHeight;
        this.belong = belong;
    }

    /**
     * set frames, col by col
     * 
     * @param colWidths
     *            the width of each column
     */
    public Texture(int folderId, String fileName, int width, int height,
            float wrapWidth, float wrapHeight, float[] colWidths, int belong) {
        this(folderId, fileName, width, height, wrapWidth, wrapHeight, belong);
        this.colWidths = colWidths;
    }

    /**
     * set frames col by col
     * 
     * @param cols
     *            the total frame count
     */

    public Texture(int folderId, String fileName, int width, int height,
            float wrapWidth, float wrapHeight, int cols, int belong) {
        this(folderId, fileName, width, height, wrapWidth, wrapHeight, belong);
        // Splits the width evenly into float columns; for example, width 256 and cols 4 give four
        // columns of 64.0, and width 100 and cols 3 give 33.33 each.
        colWidths = new float[cols];
        for (int i = 0; i < cols; i++) {
            colWidths[i] = 1.0f * width / cols;
        }

    }

    public int width() {
        // The cast truncates toward zero; width 100 at scale 0.75 gives 75.
        return (int) (width * DebugScaleModifier.INSTANCE
                .getDebugScale(this));
    }

    public int height() {
        return (int) (height * DebugScaleModifier.INSTANCE
                .getDebugScale(this));
    }

    public void ensureLoad(GL10 gl) {
        try {
            // The upload happens once; later calls do nothing unless _isLoaded is reset to false.
            if (!_isLoaded) {
                AssetManager am = GlobalSession.getAssetMgr();
                InputStream is = am.open(parent.getFolder(this) + fileName);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();

                // The bind must come first so the parameter and image calls apply to this texture
                // name.
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
                gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_MIN_FILTER,
                        _parameter.textureMinFilter);
                gl.glTexParameterx(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_MAG_FILTER,
                        _parameter.textureMagFilter);
                gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
                        _parameter.textureWrapS);
                gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
                        _parameter.textureWrapT);

                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
                // Reads and clears any pending GL error flag; the value is discarded.
                gl.glGetError();

                // The pixels have already been copied into GL, so the bitmap's memory is freed
                // here.
                bitmap.recycle();
                _isLoaded = true;
            }
        } catch (IOException e) {
            // A failed asset read is rethrown as an Error, which the render thread does not catch
            // here.
            throw new Error(e);
        }
    }
}
