/*
 * Describes one image request: its source, the view that shows it, the cache key and cache
 * switches, size and corner rounding, placeholder and error resources, and timing. Each factory
 * creates the config, binds the matching loader to it and uses the source id as the default key.
 * Setters chain, and to() ties the config to a view through the view's tag, so loaders can later
 * tell whether the view still wants this image.
 */
package me.mivaza.literoflight.utils.imageloader;

import android.view.animation.Animation;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageConfig {
	/**
	 * Held weakly so a pending load does not keep a released view alive; the reference returns
	 * null once the view is collected.
	 */
	private WeakReference<ImageView> imageView;
	private String sourceId;
	private Animation animation;
	private int loadDelay;
	private boolean memCache;
	private boolean diskCache;
	private int width;
	private int height;
	private int roundCorners;

	private ImageLoader imageLoader;
	private int loadingResource;
	private int errorResource;

	/**
	 * Defaults to the source id; requests that share a key share cache entries.
	 */
	private String key;
	/**
	 * Zero means no timing; any other value makes the loader log the elapsed milliseconds.
	 */
	private long startTime;
	
	private ImageConfig() {}
	
	public static ImageConfig fromNet(String url) {
		ImageConfig tag = new ImageConfig();
		// The loader keeps this config, so the two refer to each other before the config is
		// returned.
		tag.imageLoader = new WebImageLoader(tag, url);
		tag.sourceId = url;
		tag.key = tag.sourceId;
		return tag;
	}
	
	public static ImageConfig fromFile(String path) {
		ImageConfig tag = new ImageConfig();
		tag.imageLoader = new FileImageLoader(tag, path);
		tag.sourceId = path;
		tag.key = tag.sourceId;
		return tag;
	}
	
	/**
	 * Custom image loader possibilities, e.g. async database image loading.
	 * @param imageLoader the loader that provides the image
	 * @param sourceId the source id, also used as default cache key
	 * @return ImageConfig instance for method chaining
	 */
	public static ImageConfig fromCustom(ImageLoader imageLoader, String sourceId) {
		ImageConfig tag = new ImageConfig();
		tag.imageLoader = imageLoader;
		tag.sourceId = sourceId;
		tag.key = tag.sourceId;
		return tag;
	}
	
	
	public ImageConfig to(ImageView imageView) {
		this.imageView = new WeakReference<ImageView>(imageView);
		// The tag marks the view's current request; if the view is later bound to another config,
		// loaders for this one find a different tag and drop their result.
		imageView.setTag(this);
		return this;
	}
	
	public ImageView getImageView() {
		// Requires to() to have been called first; otherwise imageView is null.
		return imageView.get();
	}
	
	public ImageConfig setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
	}
	

	/**
	 * Milliseconds to wait before a threaded load is queued; zero queues it at once.
	 */
	public ImageConfig setLoadDelay(int loadDelay) {
		this.loadDelay = loadDelay;
		return this;
	}
	
	/**
	 * Each image's cache key should be unique.
	 * @param key the cache key
	 * @return ImageConfig instance for method chaining
	 */
	public ImageConfig setCacheKey(String key) {
		this.key = key;
		return this;
	}
	
	public ImageConfig setMemCache(boolean memCache) {
		this.memCache = memCache;
		return this;
	}
	
	public ImageConfig setDiskCache(boolean diskCache) {
		this.diskCache = diskCache;
		return this;
	}
	
	
	
	/**
	 * Zero means no downscaling for web images; file loads pass it as the sampling width.
	 */
	public ImageConfig setWidth(int width) {
		this.width = width;
		return this;
	}
	
	public ImageConfig setHeight(int height) {
		this.height = height;
		return this;
	}
	
	/**
	 * Zero or less means no rounding, because ImageProcessor skips that step.
	 */
	public ImageConfig setRoundCorners(int roundCorners) {
		this.roundCorners = roundCorners;
		return this;
	}
	
	public ImageConfig setLoadingResource(int loadingResource) {
		this.loadingResource = loadingResource;
		return this;
	}
	
	/**
	 * Zero leaves the loading resource in place when loading fails.
	 */
	public ImageConfig setErrorResource(int errorResource) {
		this.errorResource = errorResource;
		return this;
	}
	

	public ImageConfig setAnimation(Animation animation) {
		this.animation = animation;
		return this;
	}




	public Animation getAnimation() {
		return animation;
	}



	public int getErrorResource() {
		return errorResource;
	}



	public int getHeight() {
		return height;
	}



	public ImageLoader getImageLoader() {
		return imageLoader;
	}



	public String getKey() {
		return key;
	}



	public int getLoadDelay() {
		return loadDelay;
	}



	public int getLoadingResource() {
		return loadingResource;
	}



	public int getRoundCorners() {
		return roundCorners;
	}



	public String getSourceId() {
		return sourceId;
	}



	public long getStartTime() {
		return startTime;
	}



	public int getWidth() {
		return width;
	}

	public boolean isDiskCache() {
		return diskCache;
	}

	public boolean isMemCache() {
		return memCache;
	}
	
}
