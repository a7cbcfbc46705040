/*
 * Hosts the main screen. On create it registers the event bus and connection receiver as lifecycle
 * components, sets up crash reporting and the action bar, and starts the embedded YouTube player
 * fragment with this activity as its listener. Network-provider location updates run under one
 * fixed listener key, and only while the activity is resumed: they are started in onResume and
 * stopped in onPause. The options menu opens the web screen.
 */
package me.mivaza.literoflight.ui.activities;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import javax.inject.Inject;

import me.mivaza.literoflight.R;
import me.mivaza.literoflight.bus.EventBus;
import me.mivaza.literoflight.receivers.ConnectionReceiver;
import me.mivaza.literoflight.utils.crashreports.CrashReports;
import me.mivaza.literoflight.utils.location.LocationUtils;

public class RootActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * The same key is passed to both start and stop, so the updates started in onResume are the
     * ones cancelled in onPause.
     */
    private static final String LOCATION_LISTENER = "loc.global";

    @Inject
    ConnectionReceiver connectionReceiver;

    @Inject
    LocationUtils locationUtils;

    @Inject
    CrashReports crashReports;

    @Inject
    EventBus bus;

    private ActionBar actionBar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_root);
        registerLifecycleComponent(bus);
        registerLifecycleComponent(connectionReceiver);

        // Must be assigned before initializeActionBar, which reads actionBar.
        actionBar = getSupportActionBar();
        crashReports.initialize(getApplicationContext());
        initializeActionBar();

        // The cast assumes the layout's R.id.youtube fragment is a YouTubePlayerSupportFragment;
        // the outcome arrives through this activity's onInitializationSuccess or
        // onInitializationFailure.
        YouTubePlayerSupportFragment youTubeFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube);
        youTubeFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is restarted on every resume and paired with the stop in onPause, so location
        // updates run only while the activity is in the foreground.
        locationUtils.startLocationUpdates(LOCATION_LISTENER, LocationManager.NETWORK_PROVIDER, 60000, 10f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationUtils.stopLocationUpdates(LOCATION_LISTENER);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the web item is handled here; every item, this one included, is still passed on to
        // the superclass.
        if (itemId == R.id.menu_web) {
            startActivity(new Intent(this, WebActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeActionBar() {
        actionBar.setLogo(R.drawable.lollol);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // wasRestored is true when the player comes back with its own saved state, for example
        // after rotation. Cueing only on a fresh start keeps the restored position instead of
        // reloading the video.
        if (!wasRestored) {
            youTubePlayer.cueVideo("i5YQ4t5apPM");
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }
}
