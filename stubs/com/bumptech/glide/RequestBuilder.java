// Stand-in for RequestBuilder (Glide, com.bumptech.glide): only the members this app calls. Bytes, files and URIs are
// decoded at once; http(s) URLs are fetched on a background thread and the picture is set on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {
    private final Object model;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public void into(ImageView view) {
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            return;
        }
        String source = (String) model;
        if (source == null) {
            view.setImageDrawable(null);
        } else if (!source.startsWith("http://") && !source.startsWith("https://")) {
            view.setImageURI(source.contains(":") ? Uri.parse(source) : Uri.fromFile(new File(source)));
        } else {
            // Each into starts its own uncached download, and an earlier load still running on
            // this view is not cancelled and can overwrite it; Glide clears the view's previous
            // request.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // A failed load leaves the view empty.
                }
                Bitmap result = bitmap;
                main.post(() -> view.setImageBitmap(result));
            }).start();
        }
    }
}
