package me.mivaza.literoflight.utils.datapersister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PathBuilderTest {

    @Test
    public void rootsDirectoryAndFile() {
        Application app = RuntimeEnvironment.getApplication();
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
    public void missingRootOrContextIsRefused() {
        try {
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
