/*
 * Holds only the fileName string the upload reply returns.
 */
package com.example.locationphone.bean;

/**
 * An uploaded file, as the server path to hand to the avatar update.
 */
public class UploadImageBean {
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
