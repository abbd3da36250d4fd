package com.melverio.game.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays effects through a SoundPool loaded up front and music tracks through one looping
 * MediaPlayer each. Called from both the UI and the GL thread, so every method is synchronized.
 */
public class SoundManager {

	/**
	 * The level that plays at full volume; a level of 5 plays at half.
	 */
	public static final float MAX_LEVEL = 10f;

	private static final int MAX_STREAMS = 4;

	private final Context _context;
	private final SoundPool _soundPool;
	private final Map<SoundType, Integer> _effectIds = new HashMap<SoundType, Integer>();
	private final Map<SoundType, MediaPlayer> _musicPlayers = new HashMap<SoundType, MediaPlayer>();

	SoundManager(Context context, SoundType[] soundTypes) {
		_context = context;
		_soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
		for (SoundType soundType : soundTypes) {
			if (soundType.effect) {
				_effectIds.put(soundType, _soundPool.load(context, soundType.rawRes, 1));
			}
		}
	}

	/**
	 * An effect plays once. A music track starts looping; one already playing goes on untouched.
	 */
	public synchronized void playSound(SoundType soundType) {
		float volume = Math.min(soundType.level / MAX_LEVEL, 1f);
		if (soundType.effect) {
			_soundPool.play(_effectIds.get(soundType), volume, volume, 1, 0, 1f);
			return;
		}

		if (_musicPlayers.containsKey(soundType)) {
			return;
		}
		MediaPlayer player = MediaPlayer.create(_context, soundType.rawRes);
		player.setLooping(true);
		player.setVolume(volume, volume);
		player.start();
		_musicPlayers.put(soundType, player);
	}

	/**
	 * Stops and releases the track's player; a track not playing is left alone.
	 */
	public synchronized void stopBackground(SoundType soundType) {
		MediaPlayer player = _musicPlayers.remove(soundType);
		if (player != null) {
			player.stop();
			player.release();
		}
	}

	/**
	 * Stops every music track and pauses the effects still sounding.
	 */
	public synchronized void stopAll() {
		for (MediaPlayer player : _musicPlayers.values()) {
			player.stop();
			player.release();
		}
		_musicPlayers.clear();
		_soundPool.autoPause();
	}
}
