// Replacement for the outside prompt client: after game over, a plain dialog offering to rate the
// app or share the score.
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melverio.api.promptclient.util.ShareMsgType;
import com.melverio.api.promptclient.util.ShareUtil;

import java.io.File;

public class PromptUtil {
    public static void show(final Activity activity, boolean unused, ShareMsgType type,
            String score, String modeDesc, final File file) {
        final String text = "I scored " + score + " in " + modeDesc + "!";
        new AlertDialog.Builder(activity)
                .setTitle("Your score: " + score)
                .setMessage("Rate this game or share your score in " + modeDesc + "?")
                .setPositiveButton("Rate", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // no market app on this phone
                    }
                })
                .setNeutralButton("Share", (dialog, which) -> ShareUtil.share(activity, text, file))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
