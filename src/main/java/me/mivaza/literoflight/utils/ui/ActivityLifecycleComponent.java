/*
 * Declares resume and pause hooks that each receive the hosting Activity.
 */
package me.mivaza.literoflight.utils.ui;

import android.app.Activity;

public interface ActivityLifecycleComponent {

    void onResume(Activity context);

    void onPause(Activity context);
}
