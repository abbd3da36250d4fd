// Replacement for the outside score client: the player-name field. It shows the stored name or a
// hint, opens the name dialog (id 1111) when tapped, and saves scores to the local lists.
package com.melverio.api.scoreclient.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.melverio.api.scoreclient.ui.ScoreClientManager;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;

public class UsernameEdit extends EditText {
    private static final int DIALOG_INPUT_NAME = 1111;
    private static String inputHint = "";

    public UsernameEdit(Context context) {
        super(context);
        setSingleLine(true);
        setFocusable(false);
        setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).showDialog(DIALOG_INPUT_NAME);
            }
        });
    }

    public static void setInputHint(String hint) {
        inputHint = hint;
    }

    /** Shows the stored name; with none, the input hint when show is true. */
    public void showHint(boolean show) {
        String name = ScoreClientManagerSingleton.get().getUserName();
        setHint(show ? inputHint : null);
        setText(name == null ? "" : name);
    }

    public void changeUserName(String name) {
        ScoreClientManagerSingleton.get().setUserName(name);
        setText(name);
    }

    public void saveScore(int score, int mode) {
        ScoreClientManager scm = ScoreClientManagerSingleton.get();
        scm.addLocalScore(mode, scm.getUserName(), score);
    }
}
