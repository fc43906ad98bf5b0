/*
 * Sets up the application at startup: onCreate picks the debug mode from the static build mode,
 * installs the crash handler for all threads, names the app, then initialises custom attributes,
 * the image view cache and the configuration maps in that order. initUtils and initImageCache
 * catch their own exceptions, so a failure there does not stop the steps after them.
 */
package com.jalnenix.edum;

import com.jalnenix.edum.config.AppConfig;

import obj.CApplication;
import obj.CustomAttrs;

import view.CImageView;

public class MeiYuApplication extends CApplication {

    /**
     * Only outerRelease leads to Release debug mode; internalTest and outerTest both give Debug.
     */
    private static BuildMode buildMode = BuildMode.internalTest;

    /**
     * Built along with the application object, so the handler it wraps is whatever default was set
     * before onCreate runs.
     */
    private Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);

    private void initConfig()
    {
        AppConfig.loadKeyValueMap();
        AppConfig.loadCategoryMap();
    }

    private void initImageCache(){
        try {
            CImageView.setMaxCache(20000);
            CImageView.setClearRatio(0.3f);
            CImageView.setThreadCount(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUtils() {
        try {
            CustomAttrs.init(getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInit() {

    }

    @Override
    public void onCreate() {

        super.onCreate();

        try {

            //debug mode
            if (buildMode == BuildMode.outerRelease) {
                setDebugMode(DebugMode.Release);
            } else {
                setDebugMode(DebugMode.Debug);
            }

            //exception handler
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);

            setAppName("meiyu");

            // init utils
            initUtils();

            //image cache
            initImageCache();

            //init config
            initConfig();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum BuildMode {

        internalTest,
        outerTest,
        outerRelease,

    }
}
