package me.mivaza.literoflight.utils.datapersister;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import me.mivaza.literoflight.utils.common.Check;

/**
 * Public api to build path and output it depending on your needs.
 * 
 * To get path results it is required to choose if to use internal or external memory.
 * Then resulting directory can be narrowed up to filename, giving the possibility to seamlessly switch between cache and permanent storage.
 */
public class PathBuilder {

	/**
	 * Each root method overwrites root, so the last one called wins. directory and file stay null
	 * until they are set.
	 */
	private String root;
	private String directory;
	private String file;

	/**
	 * Set root to internal memory location.
	 * 
	 * @param context	any context
	 * @return builder for method chaining
	 */
	public PathBuilder internal(Context context) {
		if (context == null) throw new IllegalArgumentException("Context is null");
		root = context.getApplicationContext().getFilesDir().getAbsolutePath();
		return this;
	}
	
	/**
	 *  Set root to external memory location.
	 * 
	 * @param context	any context
	 * @return builder for method chaining
	 */
	public PathBuilder external(Context context) {
		Check.notNullArgument(context, "context");

		// From FROYO the platform reports the app's external files directory, or null when storage
		// is unavailable. Otherwise the same layout is built by hand, e.g.
		// <storage>/Android/data/<package>/files.
		final File filesDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? context.getApplicationContext().getExternalFilesDir(null) : null;
		if (filesDir != null) {
			root = filesDir.getAbsolutePath();
		} else {
			final String packageName = context.getApplicationContext().getPackageName();  
		    final File externalPath = Environment.getExternalStorageDirectory();  
		    root = externalPath.getAbsolutePath()+ "/Android/data/"+packageName+"/files";
		}
			
		return this;
	}
	
	/**
	 *  Set root to external cache location.
	 * 
	 * @param context	any context
	 * @return builder for method chaining
	 */
	public PathBuilder externalCache(Context context) {
		Check.notNullArgument(context, "context");

		// Same split as external(), but the path ends in /cache instead of /files.
		final File cacheDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? context.getApplicationContext().getExternalCacheDir() : null;
		if (cacheDir != null) {
			root = cacheDir.getAbsolutePath();
		} else {
			final String packageName = context.getApplicationContext().getPackageName();  
		    final File externalPath = Environment.getExternalStorageDirectory();  
		    root = externalPath.getAbsolutePath()+ "/Android/data/"+packageName+"/cache";
		}
		
		return this;
	}
	
	/**
	 * Set root to application's internal cache directory.
	 * 
	 * @param context any context
	 * @return builder for method chaining
	 */
	public PathBuilder internalCache(Context context) {
		Check.notNullArgument(context, "context");
		root = context.getApplicationContext().getCacheDir().getAbsolutePath();
		return this;
	}

	/**
	 *  Set root to external storage directory.
	 * 
	 * @return builder for method chaining
	 */
	public PathBuilder externalGlobal() {
		// Needs no context because this is the shared storage root, not an app-specific directory.
		final File externalPath = Environment.getExternalStorageDirectory();  
		root = externalPath.getAbsolutePath();
		return this;
	}
	
	/**
	 *  Set directory relative to root.
	 * 
	 * @param directory	the directory name
	 * @return builder for method chaining
	 */
	public PathBuilder directory(String directory) {
		// Appended after a '/' exactly as given. Null leaves the path at root. Nothing is created
		// on disk here.
		this.directory = directory;
		return this;
	}
	
	/**
	 *  Set output name of the file.
	 * 
	 * @param file	the file name
	 * @return builder for method chaining
	 */
	public PathBuilder file(String file) {
		this.file = file;
		return this;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return getPath();
	}
	
	/**
	 * @return the file name or <code>null</code> if not set.
	 */
	public String getFileName() {
		return file;
	}

	/**
	 * @return the path to specific file or if file name was not specified - to directory.
	 */
	public String getPath() {
		StringBuilder path = new StringBuilder(getDirectoryPath());
		// Without a file name the result is the directory path, e.g. root/dir rather than
		// root/dir/name.
		if(file != null) path.append('/').append(file);
		return path.toString();
	}

	/**
	 * @return the path to directory.
	 */
	public String getDirectoryPath() {
		// A root must be chosen by one of the root methods before any path can be built.
		Check.state(root != null, "Path root is not set. Internal or external memory?");
		StringBuilder path = new StringBuilder(root);
		// Example: root /data/files plus directory images gives /data/files/images.
		if(directory != null) path.append('/').append(directory);
		return path.toString();
	}
	
	/**
	 * @return the file by given path.
	 */
	public File getFile() {
		// Only wraps the path; nothing is created or checked on disk.
		return new File(getPath());
	}
}
