/*
 * Feeds an ExpandableListView with a two-level menu taken from a list of MenuParentItem, each
 * holding an optional list of MenuChildItem. The list is stored, not copied, and every count and
 * label is read from it on each call, so later changes to it are seen on the next call. Group and
 * child rows reuse a given convertView and only reset its text.
 */
package vn.belrotro.bigoclip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.model.MenuChildItem;
import vn.belrotro.bigoclip.model.MenuParentItem;

/**
 * Groups are the menu entries, children their sub entries. A null children list counts as none.
 */
public class MenuAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;

	private List<MenuParentItem> items;

	public MenuAdapter(Context context, List<MenuParentItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<MenuChildItem> children = items.get(groupPosition).children;
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Has no null check of its own: for a null children list getChildrenCount reports 0, so no
		// child position exists to ask for.
		return items.get(groupPosition).children.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, so a child id is unique only within its group.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// False because the ids are positions, which shift whenever items are added or removed.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Inflate only when the list has no old row to recycle; parent is passed for layout params
		// but the row is not attached here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_group_item, parent, false);
		}
		// No holder is kept, so the text view is looked up on every bind.
		TextView text = (TextView) convertView.findViewById(R.id.menu_group_text);
		text.setText(items.get(groupPosition).menu_name);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_child_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.menu_child_text);
		text.setText(items.get(groupPosition).children.get(childPosition).menu_name);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
