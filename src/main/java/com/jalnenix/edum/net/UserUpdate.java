/*
 * Sends profile changes to /api/user/update, either as plain name/value pairs or as a form of
 * files.
 */
package com.jalnenix.edum.net;

import app.contract.ExtendedLifecycleListener;
import app.contract.LifecycleListener;
import com.jalnenix.edum.base.BaseNetConnection;
import com.jalnenix.edum.base.FormNetConnection;

import java.io.File;
import java.util.List;
import java.util.Map;

public class UserUpdate {

    public UserUpdate(LifecycleListener listener, List<String> basicArgs) {
        // basicArgs must hold names and values alternately, like the literal arrays elsewhere;
        // toArray copies them into an array of exactly that size, and a null list throws here.
        new BaseNetConnection<>("/api/user/update", true, listener, basicArgs.toArray(new String[basicArgs.size()])).execute();
    }

    public UserUpdate(Map<String, File> files, ExtendedLifecycleListener listener) {
        // No text-field map is passed, only the files.
        new FormNetConnection("/api/user/update", true, null, files, listener).execute();
    }
}
