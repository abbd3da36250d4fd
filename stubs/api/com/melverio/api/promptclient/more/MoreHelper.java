// Replacement for the outside prompt client: a plain "More games" dialog holding an ad area, and
// the "new" highlight kept in SharedPreferences.
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

public class MoreHelper {
    private static final String PREFS = "promptclient";
    private static final String KEY_HIGHLIGHT = "more_highlight";

    public static void showMoreGames(Activity activity, AdInMore adInMore, boolean unused) {
        LinearLayout adArea = new LinearLayout(activity);
        adInMore.showAdInMore(activity, adArea);
        new AlertDialog.Builder(activity)
                .setTitle("More games")
                .setView(adArea)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isMoreHighlighted(Context context) {
        return prefs(context).getBoolean(KEY_HIGHLIGHT, true);
    }

    public static void resetMoreHighlight(Context context) {
        prefs(context).edit().putBoolean(KEY_HIGHLIGHT, false).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
