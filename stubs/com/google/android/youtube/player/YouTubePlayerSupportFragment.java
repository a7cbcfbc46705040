package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the YouTube Android Player API, which no package registry serves. The player view
 * is a dark panel that shows the id of the cued video; initialize always succeeds, and a fragment
 * restored from saved state reports its player as restored with the video it had.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {

    private static final String VIDEO = "video";

    private String videoId;
    private boolean restored;
    private TextView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(VIDEO) != null) {
            videoId = savedInstanceState.getString(VIDEO);
            restored = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(inflater.getContext());
        view.setBackgroundColor(Color.rgb(32, 32, 32));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        showVideo();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(VIDEO, videoId);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, this, restored);
    }

    @Override
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        showVideo();
    }

    private void showVideo() {
        if (view != null) {
            view.setText(videoId == null ? "" : "\u25B6 " + videoId);
        }
    }
}
