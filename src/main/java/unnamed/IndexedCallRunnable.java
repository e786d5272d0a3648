/*
 * Stores an id and flags so the dispatcher's popState can be called with them later.
 */
package unnamed;

import android.os.Handler;

final class IndexedCallRunnable
  implements Runnable
{
  final CallbackDispatcher dispatcher;
  final int id;
  final int flags;

  IndexedCallRunnable(CallbackDispatcher dispatcher, int id, int flags)
  {
    this.dispatcher = dispatcher;
    this.id = id;
    this.flags = flags;
  }

  public final void run()
  {
    Handler handler = this.dispatcher.host.handler;
    // Unlike NamedCallRunnable, which passes a name with id -1, this passes a null name with the
    // stored id.
    this.dispatcher.popState((String)null, this.id, this.flags);
  }
}
