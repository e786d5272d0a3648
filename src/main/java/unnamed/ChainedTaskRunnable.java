/*
 * Defers a call to the dispatcher's executePending until whatever holds this Runnable runs it.
 */
package unnamed;

final class ChainedTaskRunnable
  implements Runnable
{
  final CallbackDispatcher dispatcher;

  ChainedTaskRunnable(CallbackDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }

  public final void run()
  {
    this.dispatcher.executePending();
  }
}
