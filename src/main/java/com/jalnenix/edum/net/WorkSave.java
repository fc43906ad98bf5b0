/*
 * Submits new work through /api/work/save as a form with text fields and files.
 */
package com.jalnenix.edum.net;

import android.text.TextUtils;
import app.contract.ExtendedLifecycleListener;
import com.jalnenix.edum.base.FormNetConnection;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WorkSave {
    public WorkSave(String title, String content, String activity_id, String homework_id, Map<String, File> files, ExtendedLifecycleListener listener) {
        Map<String, String> fields = new HashMap<>();
        fields.put("title", title);
        fields.put("content", content);
        // TextUtils.isEmpty is true for both null and "", so in either case the activity_id key is
        // left out of the map instead of being sent empty.
        if (!TextUtils.isEmpty(activity_id)) {
            fields.put("activity_id", activity_id);
        }
        // The same rule keeps homework_id out when it is null or empty; title and content are
        // always put.
        if (!TextUtils.isEmpty(homework_id)) {
            fields.put("homework_id", homework_id);
        }
        new FormNetConnection("/api/work/save", true, fields, files, listener).execute();
    }
}
