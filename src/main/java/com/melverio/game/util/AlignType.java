package com.melverio.game.util;

/**
 * Where a smaller frame sits inside a larger box: CENTER on either axis, Left across, Bottom up.
 */
public enum AlignType {
	CENTER, Bottom, Left
}
