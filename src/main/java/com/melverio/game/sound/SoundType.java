package com.melverio.game.sound;

/**
 * One sound of the game: a raw resource, whether it is a short effect or a looping music track,
 * and its loudness level.
 */
public class SoundType {

	public final int rawRes;

	/**
	 * True for a short effect, false for a background track that loops until stopped.
	 */
	public final boolean effect;

	/**
	 * Loudness on a scale up to SoundManager.MAX_LEVEL, the loudest sound.
	 */
	public final float level;

	public SoundType(int rawRes, boolean effect, float level) {
		this.rawRes = rawRes;
		this.effect = effect;
		this.level = level;
	}
}
