// Stand-in for PictureSelector (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The system camera or gallery stands in for the library's own picker screens; the picture that
 * comes back is cropped and compressed here as the last started model asks.
 */
public class PictureSelector {
    /** The model that started the last pick; obtainMultipleResult reads its options. */
    static PictureSelectionModel last;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true, mimeType);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false, mimeType);
    }

    /** The picked picture (the gallery's data Uri, or the camera's output file). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel model = last;
        Uri uri = data.getData() != null ? data.getData() : Uri.fromFile(model.cameraFile);
        List<LocalMedia> result = new ArrayList<>();
        LocalMedia media = new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        result.add(media);
        if (!model.compress && !model.crop) {
            return result;
        }
        try (InputStream in = model.activity.getContentResolver().openInputStream(uri)) {
            byte[] bytes = in.readAllBytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return result;
            }
            // The library opens a crop screen for the user. Here the centred ratioX:ratioY region
            // is cut without asking; for example, 4000x3000 at 1:1 keeps the middle 3000x3000.
            if (model.crop) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int cw = Math.min(w, h * model.ratioX / model.ratioY), ch = cw * model.ratioY / model.ratioX;
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            File out = new File(model.activity.getCacheDir(), "picture_" + System.currentTimeMillis() + model.format);
            try (OutputStream os = new FileOutputStream(out)) {
                if (!model.crop && bytes.length <= model.minimumCompressSize * 1024L) {
                    os.write(bytes);
                } else {
                    bitmap.compress(".png".equals(model.format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, os);
                }
            }
            // A cropped result is also stored as compressPath, whereas the library keeps a crop's
            // file in a separate cut path.
            media.setCompressPath(out.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
