package com.melverio.game.opengl;

/**
 * Extra scale on texture sizes for debugging one texture set on another screen. A normal build
 * scales nothing.
 */
public class DebugScaleModifier {

	public static final DebugScaleModifier INSTANCE = new DebugScaleModifier();

	private float _scale = 1f;

	/**
	 * Runs once the texture set is chosen. No debug scale is set, so sizes stay as the table
	 * gives them.
	 */
	public static void init(AbstractGLTextures textures) {
		INSTANCE._scale = 1f;
	}

	public float getDebugScale(Texture texture) {
		return _scale;
	}
}
