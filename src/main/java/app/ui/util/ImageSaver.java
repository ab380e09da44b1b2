/*
 * Writes a bitmap as a PNG file into the app-specific external pictures folder and reports whether
 * it succeeded.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    /**
     * Saves the bitmap as PNG into the app's pictures folder; false when there is no bitmap or the
     * file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName, Context context) {
        if (bitmap == null) return false;
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        // FileOutputStream truncates an existing file of the same name, so a repeated save
        // overwrites it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; try-with-resources closes
            // the stream whether compress succeeds or not.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
