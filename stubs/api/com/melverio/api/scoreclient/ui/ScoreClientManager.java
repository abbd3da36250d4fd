// Replacement for the outside score client: mode names, local list size, and the player's name
// and local high-score lists kept in SharedPreferences.
package com.melverio.api.scoreclient.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreClientManager {
    private static final String PREFS = "scoreclient";
    private static final String KEY_NAME = "username";
    private static final String KEY_SCORES = "scores_"; // + mode: JSON array of {name, score}, best first

    private final Context context;
    private String[] modes = new String[0];
    private int listSize = 10;
    Theme theme;

    ScoreClientManager(Context context) {
        this.context = context;
    }

    public void setModes(String[] modes) {
        this.modes = modes;
    }

    public void setLocalScoreListSize(int size) {
        this.listSize = size;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    String getModeName(int mode) {
        return mode >= 0 && mode < modes.length ? modes[mode] : "Mode " + mode;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored player name, or null. */
    public String getUserName() {
        return prefs().getString(KEY_NAME, null);
    }

    public void setUserName(String name) {
        prefs().edit().putString(KEY_NAME, name).apply();
    }

    /** The local list of a mode, best first: objects with "name" and "score". */
    public JSONArray getLocalScores(int mode) {
        try {
            return new JSONArray(prefs().getString(KEY_SCORES + mode, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Puts the score in the mode's list after every score at least as good, then trims it. */
    public void addLocalScore(int mode, String name, int score) {
        JSONArray old = getLocalScores(mode);
        JSONArray list = new JSONArray();
        boolean added = false;
        try {
            JSONObject item = new JSONObject().put("name", name == null ? "" : name).put("score", score);
            for (int i = 0; i < old.length(); i++) {
                JSONObject entry = old.getJSONObject(i);
                if (!added && entry.getInt("score") < score) {
                    list.put(item);
                    added = true;
                }
                list.put(entry);
            }
            if (!added) {
                list.put(item);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        while (list.length() > listSize) {
            list.remove(list.length() - 1);
        }
        prefs().edit().putString(KEY_SCORES + mode, list.toString()).apply();
    }
}
