/*
 * Loads values through two levels of DataCache with a thread-pool fallback. Lookups check the
 * first cache, then the second. Misses run the DataLoader on a shared executor, and the loaded
 * values are written back into both caches. Results go to a DataLoadListener, either inline or
 * posted to the main looper. Both caches must be set before load is called, because the lookups
 * dereference them.
 */
package me.mivaza.literoflight.utils.datamanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DataManager<K, V> {

    /**
     * Static, so every instance posts main-thread deliveries through one handler.
     */
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    private DataCache<K, V> cache1;
    private DataCache<K, V> cache2;

    private DataThreadConfig threadConfig = new DataThreadConfig();
    private DataLoadConfig<K, V> loadConfig = new DataLoadConfig<K, V>();
    /**
     * Keys with a batch load in flight. Single loads never add to this set.
     */
    private Set<K> runningLoadings = Collections.synchronizedSet(new HashSet<K>());

    public int getRunningLoadings() {
        return runningLoadings.size();
    }

    public void setLevel1Cache(DataCache<K, V> cache) {
        cache1 = cache;
    }

    public void setLevel2Cache(DataCache<K, V> cache) {
        cache2 = cache;
    }

    /**
     * Returns the keys that are not already in flight and marks each one as running.
     * BatchLoadWorker removes the marks when it finishes.
     */
    private List<K> filterNotRunning(List<K> keys) {
        List<K> result = new LinkedList<K>();

        for (K key: keys) {
            if (!runningLoadings.contains(key)) {
                runningLoadings.add(key);
                result.add(key);
            }
        }

        return result;
    }

    /**
     * Only the first cache is consulted here. Hits and misses reach the listener as separate
     * calls, so one batch can produce two onLoad callbacks. Keys already in flight are dropped
     * from this request without any callback. For example, with [a,b,c], a cached and b running,
     * the cache delivers [a] and the loader gets [c].
     */
    protected void batchLoad(DataLoadConfig<List<K>, List<V>> config) {
        Pair<List<K>, List<K>> filter = whatIsInCache(config);

        if (filter.first.size() != 0) {
            loadFromCache(new CacheBatchLoadWorker(cache1, config, filter.first), cache1.requestAccessInThread());
        }

        List<K> toLoad = filterNotRunning(filter.second);

        if (toLoad.size() != 0) {
            // Overwrites the caller's config key with only the keys still to load, so the
            // delivered keys match the loaded values.
            config.setKey(toLoad);
            threadConfig.executor.execute(new BatchLoadWorker(config));
        }
    }

    protected void load(DataLoadConfig<K, V> config) {
        // Single loads do no in-flight deduplication, so repeated calls for the same missing key
        // each run the loader.
        if (!findInCache(config)) { // nothing in cache, load it with the loader
            threadConfig.executor.execute(new SingleLoadWorker(config));
        }
    }

    private boolean findInCache(DataLoadConfig<K, V> config) {
        if (cache1.contains(config.getKey())) {
            loadFromCache(new CacheLoadWorker(cache1, config), cache1.requestAccessInThread());
        } else if (cache2.contains(config.getKey())) {
            loadFromCache(new CacheLoadWorker(cache2, config), cache2.requestAccessInThread());
        } else {
            return false;
        }

        return true;
    }

    private Pair<List<K>, List<K>> whatIsInCache(DataLoadConfig<List<K>, List<V>> config) {
        Pair<List<K>, List<K>> result = new Pair<List<K>, List<K>>(new LinkedList<K>(), new LinkedList<K>());

        for(K key: config.getKey()) {
            if (cache1.contains(key)) {
                result.first.add(key);
            } else {
                result.second.add(key);
            }
        }

        return result;
    }

    /**
     * The cache's requestAccessInThread answer decides whether the read goes to the pool or runs
     * on the caller's thread.
     */
    private void loadFromCache(Runnable loadWorker, boolean inThread) {
        if (inThread) {
            threadConfig.executor.execute(loadWorker);
        } else {
            loadWorker.run();
        }
    }

    private void deliverResult(final DataLoadConfig<K, V> config, final V value) {
        final DataLoadListener<K, V> listener = config.getListener();

        if (listener != null) {
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    // A null value is reported through onError with the same key.
                    if (value != null) {
                        listener.onLoad(config.getKey(), value);
                    } else {
                        listener.onError(config.getKey());
                    }
                }
            };

            // When main-thread delivery is off, the listener runs on whichever thread produced the
            // value, either a pool thread or the caller's.
            if (config.isDeliverOnMainThread()) {
                MAIN_THREAD.post(delivery);
            } else {
                delivery.run();
            }
        }
    }

    private void deliverResults(final DataLoadConfig<List<K>, List<V>> config, final List<K> keys, final List<V> values) {
        final DataLoadListener<List<K>, List<V>> listener = config.getListener();

        if (listener != null) {
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    if (values != null) {
                        listener.onLoad(keys, values);
                    } else {
                        listener.onError(keys);
                    }
                }
            };

            if (config.isDeliverOnMainThread()) {
                MAIN_THREAD.post(delivery);
            } else {
                delivery.run();
            }
        }
    }

    private class BatchLoadWorker implements Runnable {
        final DataLoadConfig<List<K>, List<V>> config;

        private BatchLoadWorker(DataLoadConfig<List<K>, List<V>> config) {
            this.config = config;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(threadConfig.threadPriority);

            List<V> values = config.getLoader().load(config.getKey());

            // Pairs values.get(i) with key i, so the loader must return one value per key in key
            // order. Values already cached are not overwritten.
            if (values != null && config.isUseCache()) {
                for (int i = 0; i < values.size(); i++) {
                    if (cache1 != null && !cache1.contains(config.getKey().get(i))) {
                        cache1.put(config.getKey().get(i), values.get(i));
                    }

                    if (cache2 != null && !cache2.contains(config.getKey().get(i))) {
                        cache2.put(config.getKey().get(i), values.get(i));
                    }
                }
            }

            // Clears the in-flight marks before delivery, including when the loader returned null,
            // so later batches can retry these keys.
            for (K key: config.getKey()) {
                runningLoadings.remove(key);
            }

            deliverResults(config, config.getKey(), values);
        }
    }

    private class SingleLoadWorker implements Runnable {
        final DataLoadConfig<K, V> config;

        private SingleLoadWorker(DataLoadConfig<K, V> config) {
            this.config = config;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(threadConfig.threadPriority);

            V value = config.getLoader().load(config.getKey());

            // Null results are never cached. Unlike the batch path, this code requires both caches
            // to be non-null.
            if (value != null && config.isUseCache()) {
                if (!cache1.contains(config.getKey())) {
                    cache1.put(config.getKey(), value);
                }

                if (!cache2.contains(config.getKey())) {
                    cache2.put(config.getKey(), value);
                }
            }

            deliverResult(config, value);
        }
    }

    private class CacheBatchLoadWorker implements Runnable {
        final DataCache<K, V> cache;
        final DataLoadConfig<List<K>, List<V>> config;
        final  List<K> keys;

        public CacheBatchLoadWorker(DataCache<K, V> cache, DataLoadConfig<List<K>, List<V>> config, List<K> keys) {
            this.cache = cache;
            this.config = config;
            this.keys = keys;
        }

        @Override
        public void run() {
            // A null list from the cache is reported as onError for all of these keys.
            List<V> value = cache.get(keys);

            deliverResults(config, keys, value);
        }
    }

    private class CacheLoadWorker implements Runnable {
        final DataLoadConfig<K, V> config;
        final DataCache<K, V> cache;

        private CacheLoadWorker(DataCache<K, V> cache, DataLoadConfig<K, V> config) {
            this.config = config;
            this.cache = cache;
        }

        @Override
        public void run() {
            V value = cache.get(config.getKey());

            deliverResult(config, value);
        }
    }

}
