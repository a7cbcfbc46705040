/*
 * Stores bitmaps on disk as compressed entries in a DiskLruCache under the app cache directory's
 * timeline folder, and hands out loaders that decode them back. addImage writes an entry through
 * an editor, while hasImage and the loader each open a snapshot of the same key, and clear wipes
 * the store and reopens it. I/O errors are printed and swallowed, so callers see false or null
 * instead.
 */
package me.mivaza.literoflight.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import me.mivaza.literoflight.app.App;
import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.DiskLruCache.Editor;
import com.jakewharton.disklrucache.DiskLruCache.Snapshot;

public class DiskLruImageCache extends ImageCache {
	private DiskLruCache diskCache;
	private CompressFormat compressFormat = CompressFormat.JPEG;
	private int compressQuality = 90;

	public DiskLruImageCache(int cacheSize) throws IOException {
		super(cacheSize);
		File cacheDir = new File(App.getContext().getCacheDir().getAbsolutePath() + "/timeline");
		// The app version code is passed as the cache version, so DiskLruCache discards entries
		// written under another version; each entry holds one value and cacheSize is the byte
		// limit.
		diskCache = DiskLruCache.open(cacheDir, App.getVersionCode(), 1, cacheSize); 
	}

	@Override
	public void addImage(String key, Bitmap image) {
		try {
			// While another edit of the same key is open, edit gives null; the resulting exception
			// lands in the catch below and the image is simply not stored.
			Editor editor = diskCache.edit(key);
			OutputStream out = editor.newOutputStream(0);
			image.compress(compressFormat, compressQuality, out);
			
			out.close();
			editor.commit();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean hasImage(String key) {
		try {
			Snapshot snapshot = diskCache.get(key);
			// Only existence matters here, so the snapshot is closed at once to release its
			// stream.
			if(snapshot != null) { snapshot.close(); return true; }
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	@Override
	public void clear() {
		try {
			// delete() also closes the cache, so it is opened again, empty, on the same directory.
			File cacheDir = diskCache.getDirectory();
			diskCache.delete();
			diskCache = DiskLruCache.open(cacheDir, App.getVersionCode(), 1, getCacheSize());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ImageLoader getImageLoader(ImageConfig imageConfig) {
		return new ImageLoader(imageConfig) {
			@Override
			protected boolean runInThread() {
				return true;
			}
			
			@Override
			protected Bitmap getImage() {
				try {
					// Runs on a pool thread, since runInThread is true; the entry is decoded as
					// stored and not processed again, because the loader caches images only after
					// processing them.
					Snapshot snapshot = diskCache.get(imageConfig.getKey()); 
					if(snapshot != null) {
						Bitmap image = BitmapFactory.decodeStream(snapshot.getInputStream(0));
						snapshot.close();
						return image;
					}
				} catch (IOException e) {
					e.printStackTrace();
				} 
				return null;
			}

			@Override
			protected boolean imageNeedsProcessing() {
				return false;
			}
		};
	}

	public void setCompressFormat(CompressFormat compressFormat) {
		this.compressFormat = compressFormat;
	}

	public void setCompressQuality(int compressQuality) {
		this.compressQuality = compressQuality;
	}

}
