package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API, which no package registry serves: why a player
 * could not be initialized.
 */
public enum YouTubeInitializationResult {
    SUCCESS
}
