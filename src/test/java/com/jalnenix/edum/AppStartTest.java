/*
 * Checks the app's start. It checks which application class is in use and that the content view is
 * empty after start. It checks that a login screen can still be opened by hand. It checks that the
 * crash handler passes an uncaught exception on to whichever default handler was set before it.
 */
package com.jalnenix.edum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.jalnenix.edum.fragment.LoginFgm;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: MainActivity with MeiYuApplication, as the README's start command runs it.
 */
public class AppStartTest extends AppTest {

    @Test
    public void startsAndShowsWhatTheDateAllows() throws Exception {
        assertTrue(activity.getApplication() instanceof MeiYuApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The printed screen text goes into the test output, so a failing run shows what was on
        // screen.
        System.out.println("Screen after start:\n" + screenText(content));
        // past 2016-08-30 the start page is not shown (the expiry check stays in force)
        assertEquals(0, content.getChildCount());
        LoginFgm login = open(new LoginFgm());
        System.out.println("Login screen, opened behind the expiry check:\n" + screenText(login.getRootView()));
        assertTrue(login.isVisible());
        // an uncaught exception goes on to the handler that was there before, which ends the app
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            Throwable crash = new IllegalStateException("boom");
            new CrashHandler((MeiYuApplication) activity.getApplication()).uncaughtException(Thread.currentThread(), crash);
            // Exactly the one thrown object reaches the earlier handler, and only once.
            assertEquals(List.of(crash), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void logsInToTheMainTabs() throws Exception {
        // The whole check lies in login, which fails by timing out if the main tabs never come up.
        login("student1", "123456");
    }
}
