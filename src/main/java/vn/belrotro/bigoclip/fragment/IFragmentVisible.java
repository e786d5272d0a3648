/*
 * Callback contract through which a fragment is told it has become visible.
 */
package vn.belrotro.bigoclip.fragment;

public interface IFragmentVisible {
	
	public void fragmentBecameVisible();
	
}
