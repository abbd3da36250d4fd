/*
 * Unchecked exception carrying a detail message and a wrapped cause.
 */
package com.melverio.game.mathmagic.game;

public class RuntimeDebugInfoException extends RuntimeException
{
	public RuntimeDebugInfoException(String detailMessage, Exception cause)
	{
		super(detailMessage, cause);
	}
}
