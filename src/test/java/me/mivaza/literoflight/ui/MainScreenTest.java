/*
 * Covers the application object and the two main activities. It checks App's manifest values and
 * dp conversion, and RootActivity's action bar and player fragment. It checks that the location
 * listener and connectivity receiver are held only while the activity is resumed, and that the web
 * menu item opens WebActivity. Activities are built with Robolectric's ActivityController, whose
 * setup runs create, start and resume.
 */
package me.mivaza.literoflight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import me.mivaza.literoflight.R;
import me.mivaza.literoflight.app.App;
import me.mivaza.literoflight.ui.activities.RootActivity;
import me.mivaza.literoflight.ui.activities.WebActivity;
import me.mivaza.literoflight.utils.crashreports.EmptyCrashReports;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void appStartsWithManifestValues() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals("1.0", App.getVersionName());
        assertEquals(1, App.getVersionCode());
        float density = App.getContext().getResources().getDisplayMetrics().density;
        // toDp multiplies by the display density and truncates to int; for example 3 at density
        // 1.5 gives 4.
        assertEquals((int) (3 * density), App.toDp(3));
        // The empty crash reporter must log nothing under the crash-report tag, while starting
        // RootActivity does log there, as checked below.
        new EmptyCrashReports().initialize(App.getContext());
        assertTrue(ShadowLog.getLogsForTag("Crittercism").isEmpty());
    }

    @Test
    public void mainScreenShowsPlayerAndRegistersWhileResumed() {
        ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
        RootActivity activity = controller.get();

        ActionBar actionBar = activity.getActionBar();
        // The title flag must be cleared from the action bar's display options.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        ViewGroup playerFrame = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.youtube).getView();
        // The player fragment's view is a frame whose first child is a TextView, and its text is
        // compared exactly.
        TextView player = (TextView) playerFrame.getChildAt(0);
        assertEquals("\u25B6 i5YQ4t5apPM", player.getText().toString());
        assertFalse(ShadowLog.getLogsForTag("Crittercism").isEmpty());

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // While resumed, the activity holds exactly one network-provider location listener and one
        // connectivity receiver.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).size());

        // After pause, neither the listener nor the receiver remains registered.
        controller.pause();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).isEmpty());
    }

    @Test
    public void webMenuOpensWebPage() {
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // The shadow records the intent started by the menu click instead of launching anything.
        shadowOf(activity).clickMenuItem(R.id.menu_web);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // The WebView is the first child of android.R.id.content and must have loaded the address
        // from R.string.web_address.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(web.getString(R.string.web_address), shadowOf(webView).getLastLoadedUrl());
    }
}
