// Replacement for the outside prompt client: shares text and an image through Android's chooser.
package com.melverio.api.promptclient.util;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public class ShareUtil {
    public static void share(Activity activity, String text, File image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, ShareFileProvider.uriOf(activity, image));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void share(Activity activity, File image) {
        share(activity, null, image);
    }
}
