/*
 * When run, calls the dispatcher's popState with no name, id -1 and zero flags.
 */
package unnamed;

import android.os.Handler;

final class DefaultCallRunnable
  implements Runnable
{
  final CallbackDispatcher dispatcher;

  DefaultCallRunnable(CallbackDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }

  public final void run()
  {
    Handler handler = this.dispatcher.host.handler;
    // IndexedCallRunnable and NamedCallRunnable call the same method but fill in an id or a name.
    this.dispatcher.popState((String)null, -1, 0);
  }
}
