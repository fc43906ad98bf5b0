package com.jalnenix.edum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.jalnenix.edum.fragment.LoginFgm;

import org.junit.Test;

/**
 * The start: MainActivity with MeiYuApplication, as the README's start command runs it.
 */
public class AppStartTest extends AppTest {

    @Test
    public void startsAndShowsWhatTheDateAllows() throws Exception {
        assertTrue(activity.getApplication() instanceof MeiYuApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Screen after start:\n" + screenText(content));
        // past 2016-08-30 the start page is not shown (the expiry check stays in force)
        assertEquals(0, content.getChildCount());
        LoginFgm login = open(new LoginFgm());
        System.out.println("Login screen, opened behind the expiry check:\n" + screenText(login.getRootView()));
        assertTrue(login.isVisible());
    }

    @Test
    public void logsInToTheMainTabs() throws Exception {
        login("student1", "123456");
    }
}
