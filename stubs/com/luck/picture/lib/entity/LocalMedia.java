// Stand-in for PictureSelector (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
