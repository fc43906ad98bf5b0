/*
 * Edits an existing thread or blog post through /api/thread/update as a form; updateBlog sends
 * type "2" and updateThread sends type "1", the same values ThreadSave uses.
 */
package com.jalnenix.edum.net;

import app.contract.ExtendedLifecycleListener;
import com.jalnenix.edum.base.FormNetConnection;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ThreadUpdate {
    public ThreadUpdate(String id, String title, String content, String type, Map<String, File> files, ExtendedLifecycleListener listener) {
        // The id field is put along with title, content and type; unlike ThreadSave, no
        // category_id is sent, and null values are put as they are.
        Map<String, String> fields = new HashMap<>();
        fields.put("id", id);
        fields.put("title", title);
        fields.put("content", content);
        fields.put("type", type);
        new FormNetConnection("/api/thread/update", true, fields, files, listener).execute();
    }

    public static void updateBlog(String id, String title, String content, Map<String, File> files, ExtendedLifecycleListener listener) {
        new ThreadUpdate(id, title, content, "2", files, listener);
    }

    public static void updateThread(String id, String title, String content, Map<String, File> files, ExtendedLifecycleListener listener) {
        new ThreadUpdate(id, title, content, "1", files, listener);
    }
}
