package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API, which no package registry serves: a player that
 * holds the cued video instead of playing it.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
