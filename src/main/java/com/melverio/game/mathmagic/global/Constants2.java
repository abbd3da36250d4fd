/*
 * Declares no members; GlobalInfoImpl returns it as the constants class.
 */
package com.melverio.game.mathmagic.global;

public class Constants2 {
	
}
