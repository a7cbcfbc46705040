/*
 * Tests DataManager's lookup order (level 1 cache, then level 2, then the loader) using two
 * in-memory map caches. Each config() installs a listener that turns every outcome into a
 * "key=value" or "key failed" string on the `delivered` queue, and next() waits for the next one,
 * so the tests can observe asynchronous delivery in order. The shared `loader` records every key
 * it is really asked for in `loaded`, which shows whether a cache answered instead.
 */
package me.mivaza.literoflight.utils.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /**
     * ConcurrentHashMap lets the test thread poll contains() while loads write from other threads.
     * The list form of get keeps positions, putting null for each missing key.
     */
    static class MapCache implements DataCache<String, String> {
        final Map<String, String> map = new ConcurrentHashMap<String, String>();
        @Override public boolean contains(String key) { return map.containsKey(key); }
        @Override public String get(String key) { return map.get(key); }
        @Override public List<String> get(List<String> keys) {
            List<String> values = new ArrayList<String>();
            for (String key : keys) values.add(get(key));
            return values;
        }
        @Override public int size() { return map.size(); }
        @Override public void put(String key, String data) { map.put(key, data); }
        @Override public void clear() { map.clear(); }
        @Override public boolean requestAccessInThread() { return false; }
    }

    /**
     * JUnit builds a new instance per test, so every test starts with both caches empty and
     * installed by the initializer below.
     */
    private final MapCache level1 = new MapCache();
    private final MapCache level2 = new MapCache();
    private final DataManager<String, String> manager = new DataManager<String, String>();
    private final BlockingQueue<String> delivered = new LinkedBlockingQueue<String>();
    private final List<String> loaded = new ArrayList<String>();

    {
        manager.setLevel1Cache(level1);
        manager.setLevel2Cache(level2);
    }

    /**
     * useCache is set so that the manager consults both cache levels before calling the loader.
     */
    private <K, V> DataLoadConfig<K, V> config(K key, DataLoader<K, V> loader) {
        DataLoadConfig<K, V> config = new DataLoadConfig<K, V>();
        config.setKey(key);
        config.setLoader(loader);
        config.setUseCache(true);
        config.setListener(new DataLoadListener<K, V>() {
            @Override public void onLoad(K key, V data) {
                delivered.add(key + "=" + data);
            }

            @Override public void onError(K key) {
                delivered.add(key + " failed");
            }
        });
        return config;
    }

    /**
     * "missing" returns null, which the manager reports through onError. Any other key is
     * upper-cased. The list is synchronized because loads run off the test thread.
     */
    private final DataLoader<String, String> loader = new DataLoader<String, String>() {
        @Override public String load(String key) {
            synchronized (loaded) {
                loaded.add(key);
            }
            return key.equals("missing") ? null : key.toUpperCase();
        }
    };

    /**
     * Returns null after five seconds with nothing delivered, so a stalled load fails the
     * following assertEquals instead of hanging the test.
     */
    private String next() throws InterruptedException {
        return delivered.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void singleLoadsAskLevel1ThenLevel2ThenTheLoader() throws Exception {
        // "a" is answered by level 1 and "b" by level 2, so neither reaches the loader.
        level1.put("a", "from level 1");
        level2.put("b", "from level 2");
        manager.load(config("a", loader));
        manager.load(config("b", loader));
        assertEquals("a=from level 1", next());
        assertEquals("b=from level 2", next());

        // "c" misses both caches. It is loaded, delivered as "C" and then written to both levels.
        manager.load(config("c", loader));
        assertEquals("c=C", next());
        assertEquals("C", level1.get("c"));
        assertEquals("C", level2.get("c"));
        manager.load(config("missing", loader));
        assertEquals("missing failed", next());
        // Only the two uncached keys were ever passed to the loader.
        assertEquals(Arrays.asList("c", "missing"), loaded);
    }

    @Test
    public void deliveryOnMainThreadWaitsForIt() throws Exception {
        // The loop waits until "d" reaches level 2 as the sign that loading has finished. Delivery
        // is queued on the paused main looper, so nothing arrives until the looper is idled.
        DataLoadConfig<String, String> config = config("d", loader);
        config.setDeliverOnMainThread(true);
        manager.load(config);
        while (!level2.contains("d")) Thread.sleep(10);
        assertTrue(delivered.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("d=D", next());
    }

    @Test
    public void batchLoadSplitsCachedKeysAndNeverLoadsAKeyTwice() throws Exception {
        // "a" is cached and is delivered at once as its own batch "[a]=[A1]". "b" and "c" go to
        // the batch loader, which blocks on the latch, and these two keys are counted as running
        // loadings.
        level1.put("a", "A1");
        final CountDownLatch release = new CountDownLatch(1);
        DataLoader<List<String>, List<String>> batchLoader = new DataLoader<List<String>, List<String>>() {
            @Override public List<String> load(List<String> keys) {
                try {
                    // The timeout keeps the loader from blocking forever if the latch is never
                    // released.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                List<String> values = new ArrayList<String>();
                // Delegates each key to the single-key loader, so batch loads are recorded in
                // `loaded` too.
                for (String key : keys) values.add(loader.load(key));
                return values;
            }
        };
        DataLoadConfig<List<String>, List<String>> first = config(Arrays.asList("a", "b", "c"), batchLoader);
        manager.batchLoad(first);
        assertEquals("[a]=[A1]", next());
        assertEquals(2, manager.getRunningLoadings());

        // A second batch for "b" and "c" arrives while they are still in flight. The loader still
        // sees each key once, and only one "[b, c]" delivery shows up within the 200 ms window.
        manager.batchLoad(config(Arrays.asList("b", "c"), batchLoader));
        release.countDown();
        assertEquals("[b, c]=[B, C]", next());
        assertEquals(Arrays.asList("b", "c"), loaded);
        assertEquals("C", level1.get("c"));
        assertEquals(0, manager.getRunningLoadings());
        assertSame(null, delivered.poll(200, TimeUnit.MILLISECONDS));
    }
}
