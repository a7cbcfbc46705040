/*
 * Serves as the entry point for loading images: it owns an optional memory cache, an optional disk
 * cache and a shared thread pool. load checks the memory cache and then the disk cache for the
 * config's key and hands the request to the first cache that has it. Otherwise it falls back to
 * the config's own source loader; loaders call back into this provider for caches and threads.
 */
package me.mivaza.literoflight.utils.imageloader;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageProvider {
	private static final String TAG = ImageProvider.class.getName();
	private ImageCache memoryCache;
	private ImageCache diskCache;

	private ImageProvider.ThreadConfig threadConfig = new ImageProvider.ThreadConfig();


	public static class ThreadConfig {
		public int threadPriority = 3;

		public int threadPoolSize = 3;
		public int threadTimeout = 120;

		public final ThreadPoolExecutor executor;

		public ThreadConfig() {
			// Core and maximum sizes are equal, so the pool keeps three threads and queues up to
			// 1000 tasks; once the queue is full, execute throws RejectedExecutionException.
			// Changing the public fields after construction does not affect this pool.
			executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, threadTimeout, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1000));
		}
	}
	
	public void setMemoryCacheSize(int cacheSize) {
		memoryCache = new MemoryLruImageCache(cacheSize); 
	}
	
	public void setDiskCacheSize(int cacheSize) throws IOException {
		diskCache = new DiskLruImageCache(cacheSize); 
	}
	
	public void setMemoryCache(ImageCache imageCache) {
		memoryCache = imageCache; 
	}
	
	public void setDiskCache(ImageCache imageCache) {
		diskCache = imageCache; 
	}
	

	public void load(ImageConfig imageConfig) {
		if(memoryCache != null && memoryCache.hasImage(imageConfig.getKey())) {
			memoryCache.getImageLoader(imageConfig).load(this);
		}
		else if(diskCache != null && diskCache.hasImage(imageConfig.getKey())) {
			diskCache.getImageLoader(imageConfig).load(this);
		}
		else {
			imageConfig.getImageLoader().load(this);
		}
	}

	public ImageCache getDiskCache() {
		return diskCache;
	}

	public ImageCache getMemoryCache() {
		return memoryCache;
	}

	public ImageProvider.ThreadConfig getThreadConfig() {
		return threadConfig;
	}

}
