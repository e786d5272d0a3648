/*
 * One-shot pre-draw hook that records the surface view's measured size on the activity as its
 * portrait height and width once layout has measured it.
 */
package unnamed;

import android.view.ViewTreeObserver;

import vn.belrotro.bigoclip.VideoPlayerActivity;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VideoPlayerActivity activity;

    public LayoutPreDrawListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first makes the capture run once, so later draws keep the first measured
        // size.
        VideoPlayerActivity.getSurfaceView(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        VideoPlayerActivity.setPortraitHeight(activity, VideoPlayerActivity.getSurfaceView(activity).getMeasuredHeight());
        VideoPlayerActivity.setPortraitWidth(activity, VideoPlayerActivity.getSurfaceView(activity).getMeasuredWidth());
        // Returning true lets the current draw go ahead.
        return true;
    }
}
