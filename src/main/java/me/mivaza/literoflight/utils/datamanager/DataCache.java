/*
 * Key-value cache contract used by DataManager, with single and batch lookup.
 */
package me.mivaza.literoflight.utils.datamanager;

import java.util.List;

public interface DataCache<K, V> {

    boolean contains(K key);

    V get(K key);

    List<V> get(List<K> key);

    int size();

    void put(K key, V data);

    void clear();

    boolean requestAccessInThread();

}
