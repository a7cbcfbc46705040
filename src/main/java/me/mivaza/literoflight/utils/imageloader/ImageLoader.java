/*
 * Runs one image request: it shows the loading resource, fetches the bitmap through a subclass,
 * processes it, stores it in the enabled caches and posts it to the view. load runs a LoadingTask
 * inline or hands it to the provider's thread pool, optionally after a delay on this loader's
 * handler. Before each view update the view's tag is checked against the config, so a reused view
 * never gets a stale image. Subclasses choose the source, whether to go off-thread and whether to
 * downscale and round.
 */
package me.mivaza.literoflight.utils.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

public abstract class ImageLoader {
	private static final String TAG = ImageLoader.class.getName();
	
	/**
	 * The no-argument Handler binds to the constructing thread's looper, so loaders must be
	 * created on a thread that has one, normally the UI thread.
	 */
	private final Handler handler = new Handler();
	protected final ImageConfig imageConfig;
	protected ImageProvider imageProvider;
	
	protected ImageLoader(ImageConfig imageConfig) {
		this.imageConfig = imageConfig;
	}
	
	private ImageView getImageView() {
		ImageView imageView = imageConfig.getImageView();
		if (imageView == null || !imageView.getTag().equals(imageConfig)) return null; // view was released or reused.
		return imageView;
	}
	
	protected abstract boolean runInThread();

	public void load(final ImageProvider imageProvider) {
		this.imageProvider = imageProvider;
		// Precondition: the config's view is still set and still tagged with this config when load
		// starts.
		getImageView().setImageResource(imageConfig.getLoadingResource());
		if(!runInThread()) { new LoadingTask().run(); return; }
		int delay = imageConfig.getLoadDelay();
		// With no delay the task is queued at once; otherwise the delayed runnable checks the view
		// first, so a view reused during the delay never starts a load.
		if(delay == 0) imageProvider.getThreadConfig().executor.execute(new LoadingTask());
		else handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(getImageView() != null) {
					imageProvider.getThreadConfig().executor.execute(new LoadingTask());
					Log.d(TAG, "hit");
				}
				else Log.d(TAG, "miss");
			}
		}, delay);
	}
	
	private void setImage(Bitmap bmp) {
		ImageView imageView = imageConfig.getImageView();
    	if(imageView == null || !imageView.getTag().equals(imageConfig)) return; // view was released or reused.
    	// A null bitmap means the fetch failed; the error resource replaces the placeholder only
    	// when it is non-zero.
    	if(bmp != null) {
    		imageView.setImageBitmap(bmp);
    		if(imageConfig.getAnimation() != null) imageView.startAnimation(imageConfig.getAnimation());
    	}
    	else if(imageConfig.getErrorResource() != 0) imageView.setImageResource(imageConfig.getErrorResource());
	}

	protected abstract Bitmap getImage();
	

	private Bitmap process(Bitmap bmp) {
		if(bmp != null && imageNeedsProcessing()) {
			bmp =  new ImageProcessor(bmp)
					.downscale(imageConfig.getWidth())
					.roundCorners(imageConfig.getRoundCorners())
					.getBitmap();
		}
		return bmp;
	}
	
	protected abstract boolean imageNeedsProcessing();

	private void cache(Bitmap bmp) {
		if(bmp != null) {
			// The hasImage checks skip re-adding an image to the cache it came from; for example,
			// a memory hit is not stored in memory again.
			if(imageConfig.isMemCache() && !imageProvider.getMemoryCache().hasImage(imageConfig.getKey())) {
				imageProvider.getMemoryCache().addImage(imageConfig.getKey(), bmp);
			}
			if(imageConfig.isDiskCache() && !imageProvider.getDiskCache().hasImage(imageConfig.getKey())) {
				imageProvider.getDiskCache().addImage(imageConfig.getKey(), bmp);
			}
		}
	}
	
	private class LoadingTask implements Runnable {
		@Override
		public void run() {
			// Pool threads are reused, so the priority is set for each task; inline runs keep the
			// caller's priority.
			if(runInThread()) Thread.currentThread().setPriority(imageProvider.getThreadConfig().threadPriority);

			final Bitmap finalImage = process(getImage());
			cache(finalImage);
			ImageView imageView = getImageView();
			if(imageView != null) {
				// View updates must run on the UI thread, so the result is posted; setImage checks
				// the tag again because the view may be reused before the post runs.
				imageView.post(new Runnable() {
					@Override
					public void run() {
						setImage(finalImage);
					}
				});
	        }
			
			if(imageConfig.getStartTime() != 0) Log.d(TAG, "IMAGE LOADED IN: "+(System.currentTimeMillis() - imageConfig.getStartTime()));

		}
	}


}
