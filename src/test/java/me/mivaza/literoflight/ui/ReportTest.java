/*
 * Walks the reporting flow from RootActivity's welcome panel to the upload. Photos are picked by
 * answering the gallery intent with generated JPEG files, a GPS fix is simulated, and sending
 * uploads to a ReplacementServer started fresh for each test. A second test checks that sending
 * without a photo shows a dialog and sends nothing.
 */
package me.mivaza.literoflight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import me.mivaza.literoflight.R;
import me.mivaza.literoflight.TestGraph;
import me.mivaza.literoflight.network.rest.requests.LightSendRequest;
import me.mivaza.literoflight.ui.activities.ReportActivity;
import me.mivaza.literoflight.ui.activities.RootActivity;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestGraph.startServer();
    }

    @After
    public void stopServer() {
        TestGraph.stopServer(server);
    }

    /**
     * Clicks the welcome panel's report button and checks that it targets ReportActivity. The
     * activity is then built from the captured intent, so it receives the same extras.
     */
    private ReportActivity openReportFromWelcomePanel() {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        root.findViewById(R.id.welcome_report).performClick();
        Intent next = shadowOf(root).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReportActivity.class, next).setup().get();
    }

    private void pickPhoto(ReportActivity activity, int color) throws Exception {
        activity.findViewById(R.id.report_add_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The colour is part of the file name, so each picked photo gets its own file.
        File file = new File(activity.getCacheDir(), "photo" + color + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void reportWithTwoPhotosIsSent() throws Exception {
        ReportActivity activity = openReportFromWelcomePanel();
        pickPhoto(activity, Color.RED);
        pickPhoto(activity, Color.BLUE);
        assertEquals(activity.getString(R.string.report_photo_count, 2),
                ((android.widget.TextView) activity.findViewById(R.id.report_photo_count)).getText().toString());
        ((EditText) activity.findViewById(R.id.report_description)).setText("dark corner");
        // A GPS fix with 5 metre accuracy and the current time, fed through the shadow location
        // manager.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(14.6);
        fix.setLongitude(121.0);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        activity.findViewById(R.id.report_send).performClick();
        // The uploads finish asynchronously, so the test polls. It runs up to 200 rounds of 50 ms,
        // about 10 seconds, and idles the main looper each round so posted callbacks run until the
        // activity finishes.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(2, server.getImages().size());
        LightSendRequest light = server.getLights().values().iterator().next();
        // The light's imageList must match the server's image keys in iteration order.
        assertEquals(Arrays.asList(server.getImages().keySet().toArray()), Arrays.asList(light.imageList.toArray()));
        assertEquals("dark corner", light.light.description);
        // A delta of 0 requires the latitude to arrive unchanged.
        assertEquals(14.6, light.light.location.lat, 0);
    }

    @Test
    public void reportWithoutPhotoAsksForOne() {
        ReportActivity activity = openReportFromWelcomePanel();
        activity.findViewById(R.id.report_send).performClick();
        // Idling lets the dialog show before the latest alert dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.reportTrash_take_at_least_one_photo),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither an image nor a light may reach the server.
        assertTrue(server.getLights().isEmpty() && server.getImages().isEmpty());
    }
}
