/*
 * Supplies fixed settings through the GlobalInfo interface: a 320 by 480 designed size, landscape
 * orientation and no clipping of extra area.
 */
package com.melverio.game.mathmagic.global;

import com.melverio.game.global.GlobalInfo;

public class GlobalInfoImpl implements GlobalInfo {
	public static final GlobalInfo INSTANCE = new GlobalInfoImpl();

	public Class getConstantsClass() {
		return Constants2.class;
	}

	public float getDesignedWidth() {
		return 320;
	}

	public float getDesignedHeight() {
		return 480;
	}

	public boolean isLandscape() {
		return true;
	}

	public boolean isClipExtraArea() {
		return false;
	}
}
