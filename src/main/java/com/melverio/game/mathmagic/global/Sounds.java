/*
 * Declares each sound as a SoundType built from a raw resource id, a flag and a float, and gathers
 * them all in one array.
 */
package com.melverio.game.mathmagic.global;

import com.melverio.game.mathmagic.R;
import com.melverio.game.sound.SoundType;

public class Sounds {

	public static final SoundType Button = new SoundType(R.raw.button, true,
			6f);
	public static final SoundType Cancle = new SoundType(R.raw.cancle, true,
			10f);
	public static final SoundType Double_Score = new SoundType(R.raw.double_score, true,
			4f);
	public static final SoundType Loading = new SoundType(R.raw.loading, true,
			1.5f);
	public static final SoundType Pause = new SoundType(R.raw.pause, true,
			4);
	public static final SoundType Pause_Back = new SoundType(R.raw.pause_back, true,
			5);
	public static final SoundType Right = new SoundType(R.raw.right, true,
			3);
	public static final SoundType Speedy = new SoundType(R.raw.speedy, true,
			4);
	public static final SoundType Touched = new SoundType(R.raw.touched, true,
			3);
	public static final SoundType Wrong = new SoundType(R.raw.wrong, true,
			6f);
	
	/**
	 * 背景音乐
	 */
	public static final SoundType Bonus_bg = new SoundType(R.raw.bonus_bg,false,1.5f);
	/**
	 * Like Bonus_bg, this is built with false, unlike the ten effects above, which all pass true.
	 */
	public static final SoundType Game_bg = new SoundType(R.raw.game_bg,false,0.8f);
	public static final SoundType Cover_bg = new SoundType(R.raw.cover_bg,false,1.5f);
	
	/**
	 * Lists all thirteen fields in declaration order; a new SoundType field is left out of this
	 * array unless it is also appended here.
	 */
	public static final SoundType[] ALL_SOUNDS = new SoundType[] { Button,
			Cancle, Double_Score, Loading, Pause, Pause_Back, Right,Speedy,Touched,Wrong,Bonus_bg,Game_bg,Cover_bg};
}
