/*
 * Receives a result for its key, or an error when loading yields null.
 */
package me.mivaza.literoflight.utils.datamanager;

public interface DataLoadListener<K, V> {

    void onLoad(K key, V data);
    void onError(K key);

}
