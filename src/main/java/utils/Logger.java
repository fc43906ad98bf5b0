/*
 * Sends tagged lines to the Android log and appends time-stamped lines to a text file; file
 * failures go back through logException instead of being thrown.
 */
package utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Log lines tagged with the simple name of the class they come from.
 */
public class Logger {

    public static void log(Class<?> source, String message) {
        // String.valueOf lets a null message reach Log as the text "null".
        Log.d(source.getSimpleName(), String.valueOf(message));
    }

    public static void logException(Class<?> source, Exception e) {
        Log.e(source.getSimpleName(), String.valueOf(e.getMessage()), e);
    }

    /**
     * Appends one time-stamped line to the file at path, creating its folder if needed. A failed
     * write is only logged.
     */
    public static void writeToFile(String text, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Writer writer = null;
        try {
            // The file is opened in append mode, so earlier lines stay, and it is written as
            // UTF-8.
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + " " + text + "\n");
        } catch (IOException e) {
            logException(Logger.class, e);
        } finally {
            // Closing in finally also runs after a failed write; the writer stays null when
            // opening failed, so there is nothing to close then.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    logException(Logger.class, e);
                }
            }
        }
    }
}
