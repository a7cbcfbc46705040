package me.mivaza.literoflight.utils.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Common android implementation of the main thread. It runs an action on the UI
 * thread.
 */
public class AndroidMainThread implements MainThread {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * run.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    @Override
    public void run(Runnable runnable) {
        // Posts instead of running inline, so the runnable runs later even when called on the main
        // thread.
        mainThreadHandler.post(runnable);
    }
}
