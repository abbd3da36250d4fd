package com.melverio.game.sound;

import android.content.Context;

/**
 * Makes the SoundManager for a set of sounds.
 */
public class SoundFactory {

	/**
	 * A new manager with every effect of the set loaded.
	 */
	public static SoundManager getInstance(Context context, SoundType[] soundTypes) {
		return new SoundManager(context, soundTypes);
	}
}
