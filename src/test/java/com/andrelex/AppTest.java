package com.andrelex;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppGlobals;

/**
 * What every test of the app shares: the process-wide state that a real process sets once is
 * cleared between tests, and the JSON cache, which the app keeps at /data/data/com.andrelex, starts empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final File CACHE = new File("/data/data/com.andrelex/meditation_json");

    @Before
    public void emptyCache() {
        File[] files = CACHE.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        CACHE.getParentFile().mkdirs();
    }

    @After
    public void clearProcessState() {
        AppGlobals.localeDelegate = null;
    }
}
