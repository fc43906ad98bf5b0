/*
 * Logs in and walks every compiled class in the fragment package tree whose file name ends in Fgm.
 * It builds each concrete BaseFragment subclass through its no-argument constructor and opens it.
 * Faults come from two places: exceptions thrown while opening, and throwables attached to log
 * entries written during that screen. record keeps only class-cast, missing-resource and inflate
 * errors. The test fails if 70 or fewer screens were walked or if any fault was kept.
 */
package com.jalnenix.edum;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.InflateException;

import com.jalnenix.edum.base.BaseFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every screen of the app builds from its layouts: no missing resource, no view of another class
 * than the code casts it to.
 */
public class ScreensTest extends AppTest {

    @Test
    public void everyScreenBuildsItsLayout() throws Exception {
        login("teacher1", "123456");
        List<String> faults = new ArrayList<>();
        // Reads class files from the build output at this relative path. listFiles returns null
        // for a missing directory, so collect would then throw.
        File dir = new File("target/classes/com/jalnenix/edum/fragment");
        List<String> names = new ArrayList<>();
        collect(dir, "com.jalnenix.edum.fragment", names);
        int screens = 0;
        for (String name : names) {
            Class<?> cls = Class.forName(name);
            // Abstract classes cannot be built, and classes outside BaseFragment are not screens.
            if (!BaseFragment.class.isAssignableFrom(cls) || Modifier.isAbstract(cls.getModifiers())) {
                continue;
            }
            // Clearing first means the log items read below belong only to this screen.
            ShadowLog.clear();
            // This sits outside the try, so a screen without a no-argument constructor fails the
            // whole test instead of being recorded.
            BaseFragment fragment = (BaseFragment) cls.getDeclaredConstructor().newInstance();
            try {
                open(fragment);
                assertNotNull(name, fragment.getRootView());
            } catch (Throwable t) {
                record(name, t, faults);
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                record(name, item.throwable, faults);
            }
            screens++;
        }
        // Guards against a scan that finds nothing, which would otherwise pass with no faults.
        assertTrue("screens walked: " + screens, screens > 70);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    private static void record(String screen, Throwable t, List<String> faults) {
        // Walks the cause chain and adds at most one fault per throwable. A null throwable, such
        // as a log item without one, adds nothing.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ClassCastException || c instanceof Resources.NotFoundException
                    || c instanceof InflateException) {
                faults.add(screen + ": " + c);
                return;
            }
        }
    }

    /**
     * Package names are built from directory names. Only files ending in Fgm.class are taken, so
     * inner classes such as X$1.class are skipped.
     */
    private static void collect(File dir, String pkg, List<String> names) {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                collect(f, pkg + "." + f.getName(), names);
            } else if (f.getName().endsWith("Fgm.class")) {
                names.add(pkg + "." + f.getName().replace(".class", ""));
            }
        }
    }
}
