package me.mivaza.literoflight.utils.common;

/**
 * Data callback which requires onStart event (not only onSuccess and onFail).
 */
public interface BetterDataCallback<T> extends DataCallback<T> {

    /**
     * Signals that work has begun, before onSuccess or onFail.
     */
    void onStart();

}
