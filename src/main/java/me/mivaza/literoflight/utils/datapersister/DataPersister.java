package me.mivaza.literoflight.utils.datapersister;

/**
 * Saves, loads and deletes values by key.
 *
 * @param <K> the key type (such as String).
 * @param <V> the data type (such as Bitmap).
 */
public interface DataPersister<K, V> {
	
	/**
	 * Saves a value using given key.
	 * 
	 * @param key	the key to use
	 * @param data	the value to save
	 * 
	 * @throws DataSaveException when saving fails.
	 */
	public void save(K key, V data) throws DataSaveException;
	
	/**
	 * Loads a value using given key.
	 * 
	 * @param key	the key to load data by
	 * 
	 * @return the loaded data, <code>null</code> if no data using given key exists.
	 * 
	 * @throws DataLoadException when loading fails.
	 */
	public V load(K key) throws DataLoadException;
	
	/**
	 * Deletes a value using given key.
	 * 
	 * @param key	the key to delete data by
	 * 
	 * @return <code>true</code> if data was deleted, <code>false</code> if there was no data with given key to delete.
	 */
	public boolean delete(K key);
}
