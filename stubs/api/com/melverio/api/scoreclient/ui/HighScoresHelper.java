// Replacement for the outside score client: the name dialog, the local high-score dialog, and a
// stand-in for the online submit (the game's score server is not rebuilt).
package com.melverio.api.scoreclient.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.melverio.api.scoreclient.AdInScore;

import org.json.JSONArray;
import org.json.JSONObject;

public class HighScoresHelper {
    private static final int DIALOG_INPUT_NAME = 1111;

    /** A dialog asking for the player's name; Submit hands it to the activity (an OnSubmitListener). */
    public static Dialog createInputNameDialog(final Activity activity) {
        final EditText edit = new EditText(activity);
        edit.setSingleLine(true);
        return new AlertDialog.Builder(activity)
                .setTitle("Your name")
                .setView(edit)
                .setPositiveButton("Submit", (dialog, which) -> {
                    String name = edit.getText().toString().trim();
                    if (activity instanceof OnSubmitListener) {
                        ((OnSubmitListener) activity).OnSubmit(name.isEmpty() ? null : name);
                    }
                })
                .create();
    }

    /** Shows the mode's local list: rank, name, score. */
    public static void showHighScores(Activity activity, AdInScore adInScore, int mode, boolean local) {
        ScoreClientManager scm = ScoreClientManagerSingleton.get();
        JSONArray list = scm.getLocalScores(mode);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            text.append(i + 1).append(". ").append(entry.optString("name"))
                    .append("  ").append(entry.optInt("score")).append('\n');
        }
        new AlertDialog.Builder(activity)
                .setTitle(scm.getModeName(mode))
                .setMessage(list.length() == 0 ? "No scores yet." : text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Online submit stand-in: asks for a name first when none is stored, else says it was sent. */
    public static void submitHighScore(Activity activity, AdInScore adInScore, int mode, int score,
            OnSubmitListener listener) {
        ScoreClientManager scm = ScoreClientManagerSingleton.get();
        String name = scm.getUserName();
        if (TextUtils.isEmpty(name)) {
            activity.showDialog(DIALOG_INPUT_NAME);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Submit score")
                .setMessage("Score " + score + " of " + name + " in " + scm.getModeName(mode)
                        + " submitted.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
