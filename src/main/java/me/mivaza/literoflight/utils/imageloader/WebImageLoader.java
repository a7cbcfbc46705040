/*
 * Fetches an image over HTTP on a pool thread and decodes it at full size; the loader then
 * downscales and rounds it as the config says. URL or connection errors are printed and give null,
 * which the loader shows as the error resource.
 */
package me.mivaza.literoflight.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WebImageLoader extends ImageLoader {
	private final String url;

	protected WebImageLoader(ImageConfig tag, String url) {
		super(tag);
		this.url = url;
	}

	@Override
	protected Bitmap getImage() {
		try {
			URL url = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				InputStream stream = conn.getInputStream();

				// The bitmap is decoded before finally disconnects, so decoding completes while
				// the connection is still open.
				return BitmapFactory.decodeStream(stream);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	@Override
	protected boolean runInThread() {
		return true;
	}

	@Override
	protected boolean imageNeedsProcessing() {
		return true;
	}
}
