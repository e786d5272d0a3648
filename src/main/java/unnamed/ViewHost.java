/*
 * Abstracts a readiness check and a view lookup by resource id that may return null.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;

public interface ViewHost
{
  boolean isReady();

  @Nullable
  View findViewForId(@IdRes int id);
}
