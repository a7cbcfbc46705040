/*
 * Tests PathBuilder, which joins a chosen root (internal files, internal cache, external files,
 * external cache or global external storage) with an optional directory and file name into a path.
 * The first test covers each root. The second checks the fallback layout under external storage
 * when the context reports no external dirs. The third checks that a missing root or a null
 * context is refused.
 */
package me.mivaza.literoflight.utils.datapersister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PathBuilderTest {

    @Test
    public void rootsDirectoryAndFile() {
        Application app = RuntimeEnvironment.getApplication();
        // getPath includes the file name, and toString gives the same text. getDirectoryPath
        // leaves the file name out.
        assertEquals(app.getFilesDir() + "/images/a.jpg", new PathBuilder().internal(app).directory("images").file("a.jpg").getPath());
        assertEquals(app.getExternalFilesDir(null) + "/images", new PathBuilder().external(app).directory("images").getPath());
        assertEquals(app.getExternalCacheDir() + "/a.jpg", new PathBuilder().externalCache(app).file("a.jpg").toString());
        assertEquals(app.getCacheDir().getPath(), new PathBuilder().internalCache(app).getDirectoryPath());
        PathBuilder global = new PathBuilder().externalGlobal().directory("d").file("f");
        assertEquals(Environment.getExternalStorageDirectory() + "/d", global.getDirectoryPath());
        assertEquals(Environment.getExternalStorageDirectory() + "/d/f", global.getFile().getPath());
        assertEquals("f", global.getFileName());
    }

    @Test
    public void unavailableExternalStorageKeepsTheAppLayout() {
        Application app = RuntimeEnvironment.getApplication();
        // This context reports no external dirs, as with unmounted storage. getApplicationContext
        // returns the wrapper itself, so a builder that asks for the application context still
        // sees these overrides.
        Context unmounted = new ContextWrapper(app) {
            @Override public Context getApplicationContext() { return this; }
            @Override public File getExternalFilesDir(String type) { return null; }
            @Override public File getExternalCacheDir() { return null; }
        };
        // Fallback layout: externalStorage/Android/data/<package>, then /files or /cache.
        String appDir = Environment.getExternalStorageDirectory() + "/Android/data/" + app.getPackageName();
        assertEquals(appDir + "/files", new PathBuilder().external(unmounted).getPath());
        assertEquals(appDir + "/cache/a.jpg", new PathBuilder().externalCache(unmounted).file("a.jpg").getPath());
    }

    @Test
    public void missingRootOrContextIsRefused() {
        try {
            // With no root chosen, the failure comes at getPath as an IllegalStateException. A
            // null context fails immediately in external() with an IllegalArgumentException.
            new PathBuilder().file("f").getPath();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            new PathBuilder().external(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
