package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the YouTube player library's view (the YouTube service is not available here). It
 * plays nothing: its player shows the cued video id as the view's text, "cued <id>".
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Reports to the listener on the main looper, after the caller's current work, like the
	 * service's answer would; an empty key fails.
	 */
	public void initialize(final String apiKey, final YouTubePlayer.OnInitializedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(apiKey))
					listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.INVALID_API_KEY);
				else
					listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
			}
		});
	}

	private class Player implements YouTubePlayer {

		@Override
		public void cueVideo(String videoId) {
			// Only sets the text; the real player loads the video's thumbnail and prepares it for
			// playing.
			setText("cued " + videoId);
		}
	}
}
