/*
 * Serves as the base for the memory and disk image stores: it keeps the size limit given at
 * construction, and each store supplies a loader that reads its own entries back.
 */
package me.mivaza.literoflight.utils.imageloader;

import android.graphics.Bitmap;

public abstract class ImageCache {

	private int cacheSize;

	public ImageCache(int cacheSize) {
		this.cacheSize = cacheSize; 
	}

	public abstract void addImage(String key, Bitmap image);

	public abstract boolean hasImage(String key);
	
	protected int getCacheSize() {
		return cacheSize;
	}

	public abstract void clear();
	
	public abstract ImageLoader getImageLoader(ImageConfig imageConfig);
}
