package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube player library's base activity (the YouTube service is not available
 * here): a plain Activity that hosts a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
