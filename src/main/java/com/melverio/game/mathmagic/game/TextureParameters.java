/*
 * Mutable holder of texture wrap and filter values as public ints.
 */
package com.melverio.game.mathmagic.game;

public class TextureParameters
{
	public int textureWrapS;
	public int textureWrapT;
	public int textureMagFilter;
	public int textureMinFilter;
}
