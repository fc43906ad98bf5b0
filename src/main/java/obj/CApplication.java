/*
 * Records the single Application object at construction so static code can reach it through
 * getInstance. It keeps a process-wide debug flag that starts as Release. At creation it sets up
 * DelayedMessenger before calling the onInit hook.
 */
package obj;

import android.app.Application;
import android.content.Context;

import app.framework.utils.DelayedMessenger;

/**
 * Application base: the process-wide instance, its name and the debug flag.
 */
public class CApplication extends Application {
    private static CApplication instance;
    private static DebugMode debugMode = DebugMode.Release;
    private String appName;

    public enum DebugMode {
        Debug,
        Release
    }

    public CApplication() {
        // Set in the constructor, so getInstance returns null only while Android has not yet
        // created the application.
        instance = this;
    }

    public static CApplication getInstance() {
        return instance;
    }

    public static DebugMode getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(DebugMode mode) {
        debugMode = mode;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Runs at the end of onCreate, after DelayedMessenger is ready.
     */
    protected void onInit() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // binds the delayed-message handler to the main looper
        DelayedMessenger.init();
        onInit();
    }
}
