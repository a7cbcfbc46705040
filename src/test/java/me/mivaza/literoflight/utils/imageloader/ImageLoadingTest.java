/*
 * End-to-end tests of ImageProvider, using native Robolectric graphics and a loopback HTTP server
 * that serves a 200x100 green PNG. Each test places ImageViews in an activity layout and starts
 * loads. settle() then waits for the provider's executor to drain and idles the main looper, so
 * the results posted to the views are applied. The assertions cover resizing and round corners,
 * memory and disk caching, file and custom sources, error resources, dropping a result for a
 * rebound view, file descriptor use and the raw downloader.
 */
package me.mivaza.literoflight.utils.imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import me.mivaza.literoflight.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadingTest {

    /**
     * A platform drawable serves as the error resource so that resource() can recognise it by id.
     */
    private static final int ERROR = android.R.drawable.ic_delete;

    private HttpServer web;
    private byte[] png;
    private ImageProvider provider;
    private LinearLayout screen;

    @Before
    public void serveImage() throws Exception {
        // The PNG is encoded once per test and reused both as the server response and as the
        // file-source input.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        png = bytes.toByteArray();
        // Port 0 lets the system pick a free loopback port, and url() reads it back. The handler
        // declares the exact body length and writes the whole PNG.
        web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        web.createContext("/image.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        web.start();
        // A fresh provider and layout are built per test. The layout becomes the activity's
        // content so that the views are attached to a window.
        provider = new ImageProvider();
        screen = new LinearLayout(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(screen);
    }

    @After
    public void stopServer() {
        web.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + web.getAddress().getPort() + "/image.png";
    }

    /** An ImageView shown in a window, so that the results the loaders post to it run. */
    private ImageView view() {
        ImageView view = new ImageView(screen.getContext());
        screen.addView(view);
        return view;
    }

    private static int resource(ImageView view) {
        // Reads the Robolectric shadow's record of which resource id the drawable was created
        // from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Waits for the loader pool, then runs what it posted to the main thread. */
    private void settle() throws Exception {
        // Polls at most 100 times at 20 ms (about 2 s) while the executor has active or queued
        // tasks. The extra 50 ms leaves a margin after it reports idle, before the main looper
        // runs the posted results.
        for (int i = 0; i < 100 && provider.getThreadConfig().executor.getActiveCount()
                + provider.getThreadConfig().executor.getQueue().size() > 0; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(ImageView view) {
        // Checking the type before the cast makes a still-showing resource drawable fail with a
        // plain assertion.
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void webImageIsProcessedCachedAndServedFromCaches() throws Exception {
        // Each cache gets 4 MiB, which is 4,194,304 bytes.
        provider.setMemoryCacheSize(4 * 1024 * 1024);
        provider.setDiskCacheSize(4 * 1024 * 1024);
        ImageView view = view();
        provider.load(ImageConfig.fromNet(url()).setCacheKey("green").to(view).setWidth(100).setRoundCorners(10)
                .setMemCache(true).setDiskCache(true).setLoadingResource(R.drawable.lollol).setErrorResource(ERROR));
        // The loading resource is set synchronously, before any network work completes.
        assertEquals(R.drawable.lollol, resource(view));
        settle();

        Bitmap bitmap = shown(view);
        // Requesting width 100 from the 200x100 source gives 100x50, so the aspect ratio is kept.
        // With corner radius 10 the corner pixel is transparent while the centre stays green.
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.GREEN, bitmap.getPixel(50, 25));
        assertTrue(provider.getMemoryCache().hasImage("green"));
        assertTrue(provider.getDiskCache().hasImage("green"));

        // later loads of the same key come from the caches, not from the stopped server
        web.stop(0);
        ImageView fromMemory = view();
        provider.load(ImageConfig.fromNet(url()).setCacheKey("green").to(fromMemory).setErrorResource(ERROR));
        settle();
        assertEquals(100, shown(fromMemory).getWidth());

        // Clearing memory forces the disk path. A width of 100 shows that the processed bitmap was
        // stored, not the 200-pixel original.
        provider.getMemoryCache().clear();
        ImageView fromDisk = view();
        provider.load(ImageConfig.fromNet(url()).setCacheKey("green").to(fromDisk).setErrorResource(ERROR));
        settle();
        assertEquals(100, shown(fromDisk).getWidth());
    }

    @Test
    public void clearedDiskCacheFillsAgain() throws Exception {
        provider.setDiskCacheSize(4 * 1024 * 1024);
        // After clear(), a new key must be stored again, showing that the disk cache still works.
        // Width 200 is expected because no target width was set.
        provider.load(ImageConfig.fromNet(url()).setCacheKey("sky_a").to(view()).setDiskCache(true));
        settle();
        provider.getDiskCache().clear();
        assertFalse(provider.getDiskCache().hasImage("sky_a"));

        ImageView view = view();
        provider.load(ImageConfig.fromNet(url()).setCacheKey("sky_b").to(view).setDiskCache(true));
        settle();
        assertEquals(200, shown(view).getWidth());
        assertTrue(provider.getDiskCache().hasImage("sky_b"));
    }

    @Test
    public void fileAndCustomLoadsShowTheirImageAndAFailedDownloadTheErrorResource() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.png");
        Files.write(file.toPath(), png);
        ImageView fromFile = view();
        // The three loads run together and are checked after one settle(). "/none" has no server
        // context, so that download fails and shows the error resource.
        provider.load(ImageConfig.fromFile(file.getPath()).to(fromFile).setErrorResource(ERROR));
        ImageView missing = view();
        provider.load(ImageConfig.fromNet("http://127.0.0.1:" + web.getAddress().getPort() + "/none").to(missing).setErrorResource(ERROR));
        final ImageView custom = view();
        // The target view comes from the config given to the loader's constructor. The config
        // passed to load() names only the loader and the key.
        ImageConfig customConfig = ImageConfig.fromCustom(null, "custom").to(custom);
        provider.load(ImageConfig.fromCustom(new ImageLoader(customConfig) {
            // runInThread true sends getImage to the pool. imageNeedsProcessing false leaves the
            // 30 px width unchanged.
            @Override protected boolean runInThread() { return true; }
            @Override protected Bitmap getImage() { return Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888); }
            @Override protected boolean imageNeedsProcessing() { return false; }
        }, "custom"));
        settle();

        assertEquals(200, shown(fromFile).getWidth());
        assertEquals(ERROR, resource(missing));
        assertEquals(30, shown(custom).getWidth());
    }

    @Test
    public void inlineLoadRunsOnce() throws Exception {
        // The counter checks that a loader with runInThread false calls getImage exactly once.
        final AtomicInteger loads = new AtomicInteger();
        ImageView view = view();
        ImageConfig config = ImageConfig.fromCustom(null, "inline").to(view);
        provider.load(ImageConfig.fromCustom(new ImageLoader(config) {
            @Override protected boolean runInThread() { return false; }
            @Override protected Bitmap getImage() { loads.incrementAndGet(); return Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888); }
            @Override protected boolean imageNeedsProcessing() { return false; }
        }, "inline"));
        settle();
        assertEquals(30, shown(view).getWidth());
        assertEquals(1, loads.get());
    }

    @Test
    public void diskCacheReadsLeaveNoFileOpen() throws Exception {
        provider.setDiskCacheSize(4 * 1024 * 1024);
        provider.getDiskCache().addImage("sky", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Counts this process's open descriptors through /proc/self/fd before and after 40
        // disk-cache hits. Growth of 20 or more fails the test, so keeping one file open per read
        // (40) would be caught.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 40; i++) {
            provider.load(ImageConfig.fromNet(url()).setCacheKey("sky").to(view()).setDiskCache(true));
        }
        settle();
        assertTrue(new File("/proc/self/fd").list().length < open + 20);
    }

    @Test
    public void reboundViewDropsTheOldResult() throws Exception {
        ImageView view = view();
        // Binding the same view to another config before settle() makes the first load's result
        // stale. The view keeps the loading resource, and the second config is never loaded.
        provider.load(ImageConfig.fromNet(url()).to(view).setLoadDelay(0).setLoadingResource(R.drawable.lollol));
        ImageConfig.fromFile("other").to(view);
        settle();
        assertEquals(R.drawable.lollol, resource(view));
    }

    @Test
    public void downloaderCopiesTheBody() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download.png");
        // The downloaded file must match the served PNG byte for byte.
        new ImageDownloader().download(url(), file);
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }
}
