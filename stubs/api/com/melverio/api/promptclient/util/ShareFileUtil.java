// Replacement for the outside prompt client: copies an asset to a file a share intent can carry.
package com.melverio.api.promptclient.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareFileUtil {
    /** The asset copied into the cache dir, or null. */
    public static File getShareFileFromAsset(Context context, String assetName) {
        File file = new File(dir(context), assetName);
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    static File dir(Context context) {
        return context.getCacheDir();
    }
}
