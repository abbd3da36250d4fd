/*
 * Draws the pause button at a fixed offset from the screen edges and records whether the most
 * recent touch landed on it.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import android.graphics.RectF;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class BonusSuspendButton implements Sprite {

    private Bitmap _suspendButton;
    private float _offSetX;
    private float _offSetY;
    private boolean _isTouched = false;

    public BonusSuspendButton(BonusGame game, GLTextures glTextures) {
        _suspendButton = new Bitmap(glTextures, GLTextures.SUSPEND_BUTTON, ScaleType.FitScreen);
        // The x offset uses SCREEN_REAL_HEIGHT and the y offset uses SCREEN_REAL_WIDTH. They place
        // the button's origin 1.67 button widths and 1.33 button heights in from those extents.
        _offSetX = Constants.SCREEN_REAL_HEIGHT - _suspendButton.getWidth() * 1.67f;
        _offSetY = Constants.SCREEN_REAL_WIDTH - _suspendButton.getHeight() * 1.33f;
    }

    @Override
    public void update() {

    }

    @Override
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(_offSetX, _offSetY, 0.0f);
        _suspendButton.draw(gl);
        gl.glPopMatrix();
    }

    @Override
    public void getRect(RectF argRect) {

    }

    /**
     * Any point beyond both offsets counts as a hit, with no far bound, so the whole region past
     * the button's origin is included. Each call overwrites the flag, so getTouched reflects only
     * the latest touch.
     */
    public void setTouchLocation(float _x, float _y) {
        if (_x > _offSetX && _y > _offSetY) {
            _isTouched = true;
        } else {
            _isTouched = false;
        }
    }

    public boolean getTouched() {
        return _isTouched;
    }
}
