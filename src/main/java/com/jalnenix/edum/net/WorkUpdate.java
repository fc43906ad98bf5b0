/*
 * Edits a work through /api/work/update as a form with id, title and content plus files.
 */
package com.jalnenix.edum.net;

import app.contract.ExtendedLifecycleListener;
import com.jalnenix.edum.base.FormNetConnection;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WorkUpdate {
    public WorkUpdate(String id, String title, String content, Map<String, File> files, ExtendedLifecycleListener listener) {
        // Every field is put without checks, so null values enter the map, unlike the optional
        // activity and homework ids in WorkSave.
        Map<String, String> fields = new HashMap<>();
        fields.put("id", id);
        fields.put("title", title);
        fields.put("content", content);
        new FormNetConnection("/api/work/update", true, fields, files, listener).execute();
    }
}
