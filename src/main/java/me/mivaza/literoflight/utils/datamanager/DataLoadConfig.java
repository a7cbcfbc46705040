/*
 * Per-request settings for DataManager; Lombok generates the getters and setters.
 */
package me.mivaza.literoflight.utils.datamanager;

import lombok.Data;

@Data
public class DataLoadConfig<K, V> {
    private K key;
    protected DataLoader<K, V> loader;
    private DataLoadListener<K, V> listener;
    private boolean useCache, deliverOnMainThread;

}
