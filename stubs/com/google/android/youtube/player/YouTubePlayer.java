package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube player library's player interface (the YouTube service is not available
 * here). Only the members the app calls.
 */
public interface YouTubePlayer {

	/** Loads the video's details without playing it. */
	void cueVideo(String videoId);

	/** What initialised the player; the stand-in's provider is the YouTubePlayerView. */
	interface Provider {
	}

	interface OnInitializedListener {

		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}
}
