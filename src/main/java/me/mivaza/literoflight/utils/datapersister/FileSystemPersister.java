/*
 * Writes, reads and deletes one whole file per call; save and load wrap an IOException into the
 * persister's own exceptions, with the path and the cause's message.
 */
package me.mivaza.literoflight.utils.datapersister;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Keeps each value as UTF-8 text in the file named by its key, a path.
 */
public class FileSystemPersister implements DataPersister<String, String> {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	@Override
	public void save(String path, String data) throws DataSaveException {
		File file = new File(path);
		try {
			// A bare file name has no parent; a failed mkdirs shows up as the IOException from
			// opening the file.
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			// Replaces any existing content.
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(data.getBytes(UTF8));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new DataSaveException("Cannot save " + path + ": " + e.getMessage());
		}
	}

	@Override
	public String load(String path) throws DataLoadException {
		File file = new File(path);
		// A missing file or a directory gives null, not an exception.
		if (!file.isFile()) return null;
		try {
			InputStream in = new FileInputStream(file);
			try {
				// Reads at most the length seen here; stopping at end of stream keeps only the
				// bytes actually read if the file shrank.
				byte[] data = new byte[(int) file.length()];
				int read = 0;
				while (read < data.length) {
					int count = in.read(data, read, data.length - read);
					if (count == -1) break;
					read += count;
				}
				return new String(data, 0, read, UTF8);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new DataLoadException("Cannot load " + path + ": " + e.getMessage());
		}
	}

	@Override
	public boolean delete(String path) {
		// False when nothing was deleted, for example when the file is missing.
		return new File(path).delete();
	}
}
