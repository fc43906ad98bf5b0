/*
 * Tests open screens with open or login, tap their views, and then run the main looper through
 * waitFor or settle while replies arrive on background threads. Static login state and the open
 * database are reset before each MainActivity is built, so no test starts logged in. After each
 * test, queued requests are drained before the activity is torn down. Static helpers also talk to
 * the stub server over plain HTTP, to set up accounts and to check what was stored.
 */
package com.jalnenix.edum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolor.baselibrary.config.BaseConstant;
import com.jalnenix.edum.activity.MainActivity;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.IndexFgm;
import com.jalnenix.edum.fragment.LoginFgm;

import app.db.EntityStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import stub.StubServer;

/**
 * Base of the app's tests: a stub server on a free loopback port that the server setting points
 * at, and MainActivity started as the app starts it. Past MainActivity's date it shows no start
 * page, so a test opens its first screen itself, behind that check.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test of a class; it is started once before them and stopped once after.
     */
    protected static StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // The setting is pointed at the server before any activity is built, so the app's first
        // requests already go to it.
        BaseConstant.SERVER_URL = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startApp() {
        // These static fields outlive a test; clearing them keeps one test's logged-in user out of
        // the next.
        UserEntity.loginUser = null;
        UserEntity.token = null;
        // each test has new app files: forget the database the last test left open (its stored
        // user would log in by itself)
        EntityStore.closeDatabase();
        // the host's media player plays any sound (the scan screen's beep) as a short one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup takes the activity through create, start and resume, so it is on screen when the
        // test body begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void closeApp() throws Exception {
        // requests still running answer now, while the screens that sent them live (their replies
        // would otherwise reach the next test)
        settle();
        controller.pause().stop().destroy();
    }

    /** Lets the running requests answer; a reply may send another, hence a few rounds. */
    protected static void settle() throws Exception {
        // Each round queues an empty task on AsyncTask's serial executor; once it is done,
        // everything queued before it has run. A reply that sends a new request is caught by the
        // next round, up to three levels deep.
        for (int i = 0; i < 3; i++) {
            FutureTask<Void> done = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(done);
            waitFor(done::isDone);
        }
        // The final idle runs the main-thread callbacks those background tasks posted.
        idle();
    }

    /** Opens the screen on top, as a screen's showFragment does, and lets it build. */
    protected <T extends BaseFragment> T open(T fragment) {
        // Idling lets the fragment transaction commit and the screen build its views before the
        // caller reaches for them.
        activity.showFragment(fragment);
        idle();
        return fragment;
    }

    /** The first live fragment of that class (screens' pager pages included), or null. */
    protected <T extends Fragment> T fragment(Class<T> cls) {
        return fragment(activity.getFragmentManager(), cls);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            // The search goes depth first: a fragment's children are searched before its next
            // sibling, so a match inside an earlier screen wins.
            T found = cls.isInstance(f) ? cls.cast(f) : fragment(f.getChildFragmentManager(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls the list down to refresh; once the page has come, the pull header is at rest again. */
    protected static void refreshes(ListView list, BaseFragment screen) throws Exception {
        // A down at y 10, a move to y 800 and an up, 10 ms apart: a 790-pixel downward pull.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 800, 0));
        // getView with no view to reuse builds position 0 from the current state, which is the
        // pull header here.
        View header = list.getAdapter().getView(0, null, list);
        assertTrue(screenText(header).contains("Refreshing..."));
        // Once isBusy turns false, the page's reply has been handled.
        waitFor(() -> !screen.isBusy());
        assertTrue(screenText(header).contains("Pull down to refresh"));
    }

    /** The screen on top of the activity's stack. */
    protected Fragment top() {
        Fragment top = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            // The last match in the list wins, so the result is the latest visible, non-removing
            // fragment in the content container; only the activity's own manager is read, so child
            // pages never count.
            if (f.getId() == android.R.id.content && !f.isHidden() && !f.isRemoving()) {
                top = f;
            }
        }
        return top;
    }

    /** Logs in through the login screen, as a user does, and waits for the main tabs. */
    protected IndexFgm login(String account, String password) throws Exception {
        LoginFgm login = open(new LoginFgm());
        ((TextView) login.findView(R.id.etCount)).setText(account);
        ((TextView) login.findView(R.id.etPassword)).setText(password);
        login.getRootView().findViewById(R.id.loginButton).performClick();
        // This fails with a timeout after 30 s if the login never brings up IndexFgm.
        waitFor(() -> top() instanceof IndexFgm);
        return (IndexFgm) top();
    }

    /** The stub server's whole reply to a form POST of path, sent as the user of token (or none). */
    protected static JSONObject call(String token, String path, String... kv) throws Exception {
        // user_token always goes first, empty when no token is given; kv holds key/value pairs,
        // e.g. call(t, p, "a", "1", "b", null) sends user_token=t&a=1. kv must have even length,
        // since a lone last key makes kv[i + 1] throw.
        StringBuilder body = new StringBuilder("user_token=" + (token == null ? "" : token));
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                // A null value drops its whole pair; only values are URL-encoded, and keys go as
                // given.
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Enabling output turns the request into a POST with the body below.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // getInputStream throws for an HTTP error status, so only a successful reply is parsed.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /** The token of a seed or registered user whose password is 123456. */
    protected static String token(String account) throws Exception {
        // This logs in over HTTP directly, bypassing the screens; the token sits at
        // data.user_token of the reply.
        return call(null, "/api/user/login", "username", account, "password", "123456")
                .getJSONObject("data").getString("user_token");
    }

    protected static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 30 s are wall time, not looper time: each pass idles the looper, checks, then sleeps
        // 10 ms so background threads can progress.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** The texts of the visible views under root, one per line. */
    protected static String screenText(View root) {
        StringBuilder sb = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, because children are only visited
        // under a visible parent; empty texts add no line.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                sb.append(((TextView) root).getText()).append('\n');
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    sb.append(screenText(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }
}
