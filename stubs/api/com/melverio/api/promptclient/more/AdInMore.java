// Replacement for the outside prompt client: fills the ad area of the "More games" dialog.
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.widget.LinearLayout;

public interface AdInMore {
    void showAdInMore(Activity activity, LinearLayout layout);
}
