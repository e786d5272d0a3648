/*
 * Stores a name and flags so the dispatcher's popState can later be called with that name, id -1
 * and those flags.
 */
package unnamed;

import android.os.Handler;

final class NamedCallRunnable
  implements Runnable
{
  final CallbackDispatcher dispatcher;
  final String name;
  final int flags;

  NamedCallRunnable(CallbackDispatcher dispatcher, String name, int flags)
  {
    this.dispatcher = dispatcher;
    this.name = name;
    this.flags = flags;
  }

  public final void run()
  {
    Handler handler = this.dispatcher.host.handler;
    // Id -1 is passed alongside the name, the mirror of IndexedCallRunnable, which passes a null
    // name and an id.
    this.dispatcher.popState(this.name, -1, this.flags);
  }
}
