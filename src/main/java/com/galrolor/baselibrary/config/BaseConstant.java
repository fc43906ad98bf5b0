/*
 * Holds the server base address and the external-storage photo folder as static values fixed at
 * class load; only SERVER_URL stays assignable afterwards.
 */
package com.galrolor.baselibrary.config;

import android.os.Environment;

import java.io.File;

/**
 * Settings shared by the app's screens and its network layer.
 */
public class BaseConstant {
    /**
     * Base address every request path is appended to. Set with -Dedum.server=..., and tests
     * assign it to the stub server they start.
     */
    public static String SERVER_URL = System.getProperty("edum.server", "http://localhost:18080");

    /**
     * Folder for the pictures the app writes (compressed uploads, crops).
     */
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "edum" + File.separator + "photo";

    /**
     * PHOTO_DIR with a trailing separator, for appending a file name.
     */
    public static final String photoPath = PHOTO_DIR + File.separator;

    /**
     * Path of name inside the photo folder. The folder is created if missing, since the path may
     * be handed to another app to write into.
     */
    public static String getFilePath(String name) {
        // The mkdirs result is ignored and the path is returned either way; getFilePath("a.jpg")
        // gives PHOTO_DIR followed by "/a.jpg".
        File dir = new File(PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return photoPath + name;
    }
}
