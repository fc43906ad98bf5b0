package com.jalnenix.edum;

import android.os.Environment;

import java.io.File;

import obj.CApplication;

import utils.Logger;

/**
 * Default uncaught-exception handler. It always prints the trace. Only in Debug mode does it also
 * pass the thread name and message to a file under external storage. Then it hands the exception
 * to the handler it replaced, which ends the app.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

    final MeiYuApplication application;
    /** The handler this one replaces (the platform's, which ends the process). */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    CrashHandler(MeiYuApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {

        // Exceptions raised while reporting are caught and printed, so reporting cannot throw out
        // of the handler.
        try {
            e.printStackTrace();

            // in debug builds the crash is also written to external storage
            if (CApplication.getDebugMode() == CApplication.DebugMode.Debug) {
                File file = new File(Environment.getExternalStorageDirectory(), "umier/exciept.txt");
                Logger.writeToFile(thread.getName() + "|" + e.getMessage(), file.getAbsolutePath());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }

}
