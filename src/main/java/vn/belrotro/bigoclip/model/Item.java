/*
 * Marks whether a list entry counts as a group.
 */
package vn.belrotro.bigoclip.model;

public interface Item {
	public boolean isGroup();
}
