/*
 * Loads an image from a local file path on a pool thread, sampled toward the configured width
 * while decoding, so no later processing step runs.
 */
package me.mivaza.literoflight.utils.imageloader;

import android.graphics.Bitmap;

import me.mivaza.literoflight.utils.ImageUtils;

public class FileImageLoader extends ImageLoader {
	private final String path;

	protected FileImageLoader(ImageConfig tag, String path) {
		super(tag);
		this.path = path;
	}

	@Override
	protected Bitmap getImage() {
		return ImageUtils.loadSampled(path, imageConfig.getWidth());
	}

	@Override
	protected boolean runInThread() {
		return true;
	}

	@Override
	protected boolean imageNeedsProcessing() {
		return false;
	}
}
