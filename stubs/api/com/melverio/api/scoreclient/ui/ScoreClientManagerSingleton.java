// Replacement for the outside score client: holds the one ScoreClientManager of the app.
package com.melverio.api.scoreclient.ui;

import android.content.Context;

public class ScoreClientManagerSingleton {
    private static ScoreClientManager instance;

    public static ScoreClientManager init(Context context) {
        instance = new ScoreClientManager(context.getApplicationContext());
        return instance;
    }

    public static ScoreClientManager get() {
        return instance;
    }
}
