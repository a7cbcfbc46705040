/*
 * Copies the body of an HTTP URL into a file, with connect and read timeouts of ten seconds by
 * default. Nested try/finally blocks close the file, then the input stream, and then disconnect.
 * Every failure is only printed, so the caller cannot tell a complete download from a partial or
 * missing one.
 */
package me.mivaza.literoflight.utils.imageloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {
	/**
	 * Each read pulls up to 60 KiB.
	 */
	private static final int BUFFER_SIZE = 1024 * 60;

	int conectionTimeout = 10000;
	int readTimeout = 10000;

	public void download(String urlString, File file) {
		try {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setConnectTimeout(conectionTimeout);
				conn.setReadTimeout(readTimeout);

				InputStream is = conn.getInputStream(); 
				try {
					OutputStream os = new FileOutputStream(file);
					try {
						copyStream(is, os);
					} finally {
						if (os != null) {
							os.close();
						}
					}
				} finally {
					if (is != null) {
						is.close();
					}
				}
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void copyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[BUFFER_SIZE];
			while (true) {
				int count = is.read(bytes);
				// read returns -1 only at end of stream, and each chunk writes just the count of
				// bytes actually read.
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}

	public int getConectionTimeout() {
		return conectionTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setConectionTimeout(int timeoutConnection) {
		conectionTimeout = timeoutConnection;
	}

	public void setReadTimeout(int timeoutRead) {
		readTimeout = timeoutRead;
	}

}
