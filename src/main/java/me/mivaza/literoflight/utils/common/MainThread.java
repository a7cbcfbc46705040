package me.mivaza.literoflight.utils.common;

/**
 * Simple MainThread interface that promises to run something on the Main thread.
 */
public interface MainThread {

    /**
     * The runnable will be run on the Main thread.
     *
     * @param runnable The runnable to run
     */
    void run(Runnable runnable);

}
