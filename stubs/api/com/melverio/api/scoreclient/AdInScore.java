// Replacement for the outside score client: fills the ad area of the high-score dialog.
package com.melverio.api.scoreclient;

import android.app.Activity;
import android.widget.LinearLayout;

public interface AdInScore {
    void showAdInScore(Activity activity, LinearLayout layout);
}
