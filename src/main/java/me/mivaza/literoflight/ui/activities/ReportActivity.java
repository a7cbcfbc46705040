/*
 * Collects picked photos in memory, then on send checks connectivity, photo count, GPS state and a
 * location fix, and uploads on a background thread. The worker posts each photo, then the light
 * built from the description and the fix with the ids the server accepted. It hands the final
 * status back through mainThread, which closes the sending dialog and either finishes or shows an
 * error. Location updates run only between onResume and onPause.
 */
package me.mivaza.literoflight.ui.activities;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.mivaza.literoflight.R;
import me.mivaza.literoflight.data.Picture;
import me.mivaza.literoflight.network.rest.RequestFactory;
import me.mivaza.literoflight.network.rest.responses.ImageSendResponse;
import me.mivaza.literoflight.network.rest.responses.LightSendResponse;
import me.mivaza.literoflight.network.rest.responses.Status;
import me.mivaza.literoflight.network.rest.restclient.MivaZaClient;
import me.mivaza.literoflight.network.rest.types.Light;
import me.mivaza.literoflight.network.rest.types.Location;
import me.mivaza.literoflight.receivers.ConnectionReceiver;
import me.mivaza.literoflight.ui.dialogs.Dialogs;
import me.mivaza.literoflight.utils.TimeUtility;
import me.mivaza.literoflight.utils.common.MainThread;
import me.mivaza.literoflight.utils.location.LocationUtils;
import me.mivaza.literoflight.utils.uihelper.Ui;

/**
 * Report screen: photos, a description and the current location are sent as one light.
 */
public class ReportActivity extends BaseActivity {
    /**
     * Enforced only in send; more photos can still be picked, and then sending is refused.
     */
    public static final int MAX_PHOTOS = 5;
    private static final int PICK_PHOTO = 1;
    /**
     * The same tag is used to start and stop, so onPause removes exactly the listener onResume
     * registered.
     */
    private static final String LOCATION_LISTENER = "loc.report";
    /**
     * Tag of the sending dialog, so the worker's callback can dismiss that one dialog.
     */
    private static final String SENDING = "sending";

    @Inject
    LocationUtils locationUtils;

    @Inject
    MivaZaClient client;

    @Inject
    RequestFactory requestFactory;

    @Inject
    MainThread mainThread;

    /**
     * Grows only on the main thread through onActivityResult; it is never cleared, because a
     * successful send finishes the activity.
     */
    private final List<Picture> pictures = new ArrayList<Picture>();
    private Dialogs dialogs;
    private Ui ui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_report);
        dialogs = new Dialogs(getSupportFragmentManager());
        ui = new Ui(this);
        // Shows the count at zero before any photo is picked.
        showPhotoCount();
        ui.onClick(R.id.report_add_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        ui.onClick(R.id.report_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for GPS fixes at most every 10000 ms or 5 m moved, keeping getCurrentLocation fresh
        // while the screen is visible.
        locationUtils.startLocationUpdates(LOCATION_LISTENER, LocationManager.GPS_PROVIDER, 10000, 5f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationUtils.stopLocationUpdates(LOCATION_LISTENER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri adds nothing.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Picture picture = new Picture(this, data.getData());
            // Pictures whose image cannot be read are dropped, so the count shown matches what
            // would be sent.
            if (picture.getImage() != null) {
                picture.setDate(TimeUtility.now());
                pictures.add(picture);
                showPhotoCount();
            }
        }
    }

    private void showPhotoCount() {
        ui.setText(R.id.report_photo_count, getString(R.string.report_photo_count, pictures.size()));
    }

    private void send() {
        // Checks run in this order and only the first failing one shows its dialog; for example,
        // offline with no photos shows only the offline dialog.
        if (!ConnectionReceiver.isDeviceOnline()) {
            dialogs.showYouAreOffline();
        } else if (pictures.isEmpty()) {
            dialogs.showTakeOnePhoto();
        } else if (pictures.size() > MAX_PHOTOS) {
            dialogs.showTooManyPhotos();
        } else if (!locationUtils.isGpsProviderEnabled()) {
            dialogs.showEnableGps();
        } else if (locationUtils.getCurrentLocation() == null) {
            // GPS may be enabled with no fix yet; sending is refused until the listener has one.
            dialogs.showNoAccuracy();
        } else {
            dialogs.showSending(SENDING);
            final Light light = newLight(locationUtils.getCurrentLocation());
            // Copied on the main thread, so photos picked during the upload neither join this send
            // nor disturb the worker's loop.
            final List<Picture> toSend = new ArrayList<Picture>(pictures);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Status status = sendLight(light, toSend);
                    // Dialogs and finish touch the UI, so they run back on the main thread.
                    mainThread.run(new Runnable() {
                        @Override
                        public void run() {
                            dialogs.dismissByTag(SENDING);
                            if (status == Status.OK) {
                                finish();
                            } else {
                                dialogs.showServerError();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    private Light newLight(android.location.Location fix) {
        Light light = new Light();
        light.savedTime = TimeUtility.now();
        light.description = ((TextView) ui.byId(R.id.report_description)).getText().toString();
        light.location = new Location();
        light.location.lat = fix.getLatitude();
        light.location.lon = fix.getLongitude();
        light.location.elevation = fix.getAltitude();
        light.location.bearing = fix.getBearing();
        light.location.accuracy = fix.getAccuracy();
        light.location.speed = fix.getSpeed();
        light.location.provider = fix.getProvider();
        return light;
    }

    /**
     * Runs off the main thread: each photo first, then the light with the ids of the accepted
     * photos.
     */
    private Status sendLight(Light light, List<Picture> toSend) {
        List<Long> imageIds = new ArrayList<Long>();
        for (Picture picture : toSend) {
            ImageSendResponse response = client.post(requestFactory.imageSend(picture), ImageSendResponse.class);
            // A failed photo is skipped and the light is still sent; with three photos where the
            // second fails, the light carries the ids of the first and third.
            if (response.status == Status.OK) {
                imageIds.add(response.imageID);
            }
        }
        // Only the light's status decides success in send.
        return client.post(requestFactory.lightSend(light, imageIds), LightSendResponse.class).status;
    }
}
