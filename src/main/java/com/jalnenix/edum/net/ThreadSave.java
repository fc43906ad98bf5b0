/*
 * Creates a thread or blog post through /api/thread/save as a form with text fields and files;
 * saveBlog sends type "2" and saveThread sends type "1".
 */
package com.jalnenix.edum.net;

import app.contract.ExtendedLifecycleListener;
import com.jalnenix.edum.base.FormNetConnection;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ThreadSave {
    public ThreadSave(String title, String content, String category_id, String type, Map<String, File> files, ExtendedLifecycleListener listener) {
        // HashMap accepts null values, so a null title, content or category_id is still put into
        // the map rather than skipped, unlike the checks in WorkSave.
        Map<String, String> fields = new HashMap<>();
        fields.put("title", title);
        fields.put("content", content);
        fields.put("category_id", category_id);
        fields.put("type", type);
        // The ExtendedLifecycleListener goes to FormNetConnection together with the field map, the
        // file map and the true flag.
        new FormNetConnection("/api/thread/save", true, fields, files, listener).execute();
    }

    public static void saveBlog(String title, String content, String category_id, Map<String, File> files, ExtendedLifecycleListener listener) {
        new ThreadSave(title, content, category_id, "2", files, listener);
    }

    public static void saveThread(String title, String content, String category_id, Map<String, File> files, ExtendedLifecycleListener listener) {
        new ThreadSave(title, content, category_id, "1", files, listener);
    }
}
