/*
 * Keeps bitmaps in an in-memory LRU keyed by cache key, with the limit counted in bytes of pixel
 * data. Its loaders return the cached bitmap synchronously and without animation.
 */
package me.mivaza.literoflight.utils.imageloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class MemoryLruImageCache extends ImageCache {
	private LruCache<String, Bitmap> cache;

	public MemoryLruImageCache(int cacheSize) {
		super(cacheSize);
		
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Bytes per row times rows: a 100x100 ARGB_8888 bitmap counts 400 * 100 = 40000
				// against cacheSize.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public void addImage(String key, Bitmap image) {
		if(!hasImage(key)) cache.put(key, image);
	}

	@Override
	public boolean hasImage(String key) {
		// Looks up a copy of the entries, so the check does not count as a use in the LRU order.
		return cache.snapshot().containsKey(key);
	}

	@Override
	public void clear() {
		cache.evictAll();
	}

	@Override
	public ImageLoader getImageLoader(ImageConfig imageConfig) {
		return new ImageLoader(imageConfig) {
			@Override
			protected boolean runInThread() {
				return false;
			}
			
			@Override
			protected Bitmap getImage() {
				imageConfig.setAnimation(null);
				return cache.get(imageConfig.getKey());
			}

			@Override
			protected boolean imageNeedsProcessing() {
				return false;
			}
		};
	}

}
