/*
 * Applies transformations to one bitmap in a chain: first a downscale to a width, then rounded
 * corners. Each step that applies recycles the previous bitmap, so the bitmap passed in must not
 * be used after such a step, and getBitmap returns the latest one.
 */
package me.mivaza.literoflight.utils.imageloader;

import android.graphics.Bitmap;

import me.mivaza.literoflight.utils.ImageUtils;
import me.mivaza.literoflight.utils.common.Check;

public class ImageProcessor {
	
	private Bitmap bitmap;

	public ImageProcessor(Bitmap bitmap) {
		Check.notNullArgument(bitmap, "bitmap");
		
		this.bitmap = bitmap;
	}
	
	public ImageProcessor downscale(int scaledWidth) {
		// Only shrinks: with scaledWidth 400, an 800-wide bitmap is scaled and a 300-wide one is
		// left as is; zero disables the step.
		if(scaledWidth > 0 && bitmap.getWidth() > scaledWidth) {
			Bitmap tmp = ImageUtils.downscale(bitmap, scaledWidth);
			bitmap.recycle();
			bitmap = tmp;
		}
		return this;
	}
		
	public ImageProcessor roundCorners(int roundCorners) {
		if(roundCorners > 0) {
			Bitmap tmp = ImageUtils.createRoundedBitmap(bitmap, roundCorners, bitmap.getWidth(), bitmap.getHeight());
			bitmap.recycle();
			bitmap = tmp;
		}
		return this;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

}
