/*
 * States sent to the GL view to choose what it draws.
 */
package com.melverio.game.mathmagic.game;

public enum GameState
{
	Loading,
	Cover,
	Normal_Game,
	Bonus_Game,
	Help,
	Restart,
	BackToGame,
	OutBouns
}
