/*
 * Consumes only ACTION_MOVE touch events and returns false for down, up and every other action, so
 * the view still receives those.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import vn.belrotro.bigoclip.VideoYoutubePlayerActivity;

public final class MoveTouchFilter
  implements View.OnTouchListener
{
  final VideoYoutubePlayerActivity activity;

  public MoveTouchFilter(VideoYoutubePlayerActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    // consume move events only
    return event.getAction() == MotionEvent.ACTION_MOVE;
  }
}
