/*
 * Synchronous loading of a value for a key.
 */
package me.mivaza.literoflight.utils.datamanager;

public interface DataLoader<K, V> {

    V load(K key);

}
