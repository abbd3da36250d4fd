/*
 * Reads and writes two boolean flags in the app's default SharedPreferences, which are looked up
 * once and cached in a static field.
 */
package com.melverio.game.mathmagic.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preference{
	
	private static SharedPreferences _preferences;

	private static final String MUSIC = "music";

	private static final String FIRST = "first";
	
	/**
	 * Caches the preferences from the first context passed in; once the field is set, later
	 * contexts are ignored.
	 */
	private static void ensureInit(Context context){
		if(_preferences == null){
			_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}
	
	public static boolean isSoundEffortEnable(Context context){
		ensureInit(context);
		// Reads the same key that setMusic writes, and returns true when nothing has been stored.
		return _preferences.getBoolean(MUSIC, true);
	}
	
	public static void setMusic(Context context,boolean open){
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(MUSIC, open);
		editor.commit();
	}
	
	public static boolean isFirst(Context context){
		ensureInit(context);
		return _preferences.getBoolean(FIRST, true);
	}
	
	public static void setFirst(Context context,boolean open){
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(FIRST, open);
		editor.commit();
	}
	
}
