/*
 * Points the activity's media player at the given URL and starts asynchronous preparation, which
 * returns without waiting for the stream. Any failure is reported as a message through
 * showMessageFrom.
 */
package unnamed;

import java.io.IOException;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.VideoPlayerActivity;

public final class VideoSourcePreparer
  implements Runnable
{
  final VideoPlayerActivity activity;
  private final String url;

  public VideoSourcePreparer(VideoPlayerActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }

  public final void run()
  {
    try
    {
      // setDataSource has to succeed before prepareAsync can be called.
      VideoPlayerActivity.getMediaPlayer(this.activity).setDataSource(this.url);
      VideoPlayerActivity.getMediaPlayer(this.activity).prepareAsync();
    }
    catch (IllegalArgumentException e)
    {
      // An invalid argument or player state shows the unknown-error message, while an IOException
      // below shows the network-error message instead.
      VideoPlayerActivity.showMessageFrom(this.activity, this.activity.getString(R.string.msg_player_unknown_error));
      e.printStackTrace();
    }
    catch (IllegalStateException e)
    {
      VideoPlayerActivity.showMessageFrom(this.activity, this.activity.getString(R.string.msg_player_unknown_error));
      e.printStackTrace();
    }
    catch (IOException e)
    {
      VideoPlayerActivity.showMessageFrom(this.activity, this.activity.getString(R.string.msg_player_network_error));
      e.printStackTrace();
    }
  }
}
