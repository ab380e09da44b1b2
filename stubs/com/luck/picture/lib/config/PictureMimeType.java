// Stand-in for PictureSelector (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
