package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for androidx's FileProvider, under the name this code calls it: f gives the content://
 * Uri of the authority for a file.
 */
public class FileProvider {
    /**
     * Uses the absolute path, unlike FileProvider, which maps configured roots and throws for
     * other files.
     */
    public static Uri f(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
