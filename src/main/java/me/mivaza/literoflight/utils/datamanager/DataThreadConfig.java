/*
 * Holds thread-pool settings for DataManager: three fixed threads, a bounded queue of 500 tasks,
 * and the priority that workers apply. The executor is built in the constructor, so later field
 * changes do not affect it.
 */
package me.mivaza.literoflight.utils.datamanager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DataThreadConfig {

    public int threadPriority = Thread.NORM_PRIORITY - 2;
    public int threadPoolSize = 3;
    public int threadTimeout = 120;
    public int queueSize = 500;

    public final ExecutorService executor;

    public DataThreadConfig() {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, threadTimeout,
                TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(queueSize));
    }

}
