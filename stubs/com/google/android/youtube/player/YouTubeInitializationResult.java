package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube player library's initialisation result (the YouTube service is not
 * available here).
 */
public enum YouTubeInitializationResult {
	SUCCESS,
	INVALID_API_KEY
}
