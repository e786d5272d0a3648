/*
 * Abstract base that adds nothing to SherlockFragment, so subclasses get its behaviour unchanged.
 */
package vn.belrotro.bigoclip.fragment;

import com.actionbarsherlock.app.SherlockFragment;

public abstract class BaseFragment extends SherlockFragment {

}
