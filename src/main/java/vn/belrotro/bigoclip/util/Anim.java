package vn.belrotro.bigoclip.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Short slides for the search bars. The visibility changes at once, so a caller that reads it
 * straight after sees the new state.
 */
public class Anim {

	/**
	 * Milliseconds.
	 */
	private static final int DURATION = 300;

	public static void setLayoutAnim_slidedown(ViewGroup panel, Context ctx) {
		panel.setVisibility(View.VISIBLE);
		// Slides from one panel height above its place down into its place.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(DURATION);
		panel.startAnimation(animation);
	}

	public static void setLayoutAnim_slideup(ViewGroup panel, Context ctx) {
		panel.setVisibility(View.GONE);
		// The reverse of slide-down: from its place up to one panel height above it.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		animation.setDuration(DURATION);
		panel.startAnimation(animation);
	}
}
