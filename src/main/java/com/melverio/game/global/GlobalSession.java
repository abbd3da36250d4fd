package com.melverio.game.global;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.DisplayMetrics;

import com.melverio.game.layout.Screen;

/**
 * Process-wide state set up when the game activity starts: the current screen and the asset
 * manager.
 */
public class GlobalSession {

	private static AssetManager _assetMgr;

	/**
	 * Sets Screen.CURRENT_SCREEN from the display as the game is shown: a landscape game gets the
	 * longer side as width, a portrait one the shorter. Always returns true.
	 */
	public static boolean init(Activity activity, GlobalInfo info) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
		int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
		if (info.isLandscape()) {
			Screen.CURRENT_SCREEN = new Screen(longer, shorter);
		} else {
			Screen.CURRENT_SCREEN = new Screen(shorter, longer);
		}

		_assetMgr = activity.getAssets();
		return true;
	}

	public static AssetManager getAssetMgr() {
		return _assetMgr;
	}
}
