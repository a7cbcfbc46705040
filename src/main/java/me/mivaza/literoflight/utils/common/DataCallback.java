package me.mivaza.literoflight.utils.common;

/**
 * Common listener interface when you need to return some data to anyone who is
 * interested asynchronously.
 */
public interface DataCallback<T> {

    void onSuccess(T result);

    /**
     * Carries no cause, so failure details never reach the listener.
     */
    void onFail();

}
