/*
 * Bundles a host object, a custom object, named child objects, a fragment list and named
 * RetainedState entries as public mutable fields.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;

public final class FragmentManagerState
{
  public Object hostObject;
  public Object customObject;
  public SimpleArrayMap<String, Object> children;
  public ArrayList<Fragment> fragments;
  public SimpleArrayMap<String, RetainedState> states;
}
