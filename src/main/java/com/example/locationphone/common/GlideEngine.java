/*
 * Adapts PictureSelector's ImageEngine to Glide through one shared instance that keeps no state.
 */
package com.example.locationphone.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader PictureSelector is given.
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine getInstance() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, and into() replaces
        // any earlier load on the same ImageView.
        Glide.with(context).load(url).into(imageView);
    }
}
