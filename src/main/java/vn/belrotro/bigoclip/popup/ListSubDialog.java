/*
 * Shows a dialog with one inflated button per non-null SubItem, each labelled with its sub_name.
 * Tapping an item button hands the view's tag to the PopupListSubListener and then closes the
 * dialog. The close icon only closes it. The buttons are built once in the constructor, so later
 * changes to the list do not appear.
 */
package vn.belrotro.bigoclip.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import vn.belrotro.bigoclip.R;
import vn.belrotro.bigoclip.model.Item;
import vn.belrotro.bigoclip.model.SubItem;

public class ListSubDialog implements View.OnClickListener {

	public Dialog dialog = null;

	LayoutInflater inflater = null;

	private ProgressBar progressBar;
	private LinearLayout container;
	private boolean loading = false;

	/**
	 * The constructor replaces this with the list it is given; the list is kept by reference.
	 */
	private ArrayList<SubItem> subItems = new ArrayList<SubItem>();
	private PopupListSubListener listener;

	public ListSubDialog(LayoutInflater inflater, ArrayList<SubItem> list,
			PopupListSubListener listener) {
		this.inflater = inflater;
		// list must be non-null, because addSubItemButtons iterates over it.
		this.subItems = list;
		this.listener = listener;

		dialog = new Dialog(this.inflater.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.listsub_layout);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.CENTER);

		dialog.setCanceledOnTouchOutside(true);

		progressBar = (ProgressBar) dialog.findViewById(R.id.loginProgress);
		container = (LinearLayout) dialog.findViewById(R.id.container);
		
		ImageView closeBtn = (ImageView) dialog.findViewById(R.id.offline_closeBtn);
		closeBtn.setOnClickListener(this);
		
		addSubItemButtons();
	}

	// Hiển thị các button loại mục
	private void addSubItemButtons() {
		// Null entries are skipped but still use up an index, so ids follow list positions: a list
		// of [a, null, b] gives ids 0 and 2.
		for (int i = 0; i < subItems.size(); i++) {
			SubItem item = subItems.get(i);
			if (item != null) {
				// Inflated without a parent, so the root element's layout attributes are not used.
				RelativeLayout buttonView = (RelativeLayout) inflater.inflate(
						R.layout.subitem_button, null);

				Button subItemButton = (Button) buttonView
						.findViewById(R.id.send_button);
				// The button's id becomes its list index and its tag becomes the item; onClick
				// sends every id that is not the close icon's to the item path.
				subItemButton.setId(i);
				subItemButton.setTag(item);
				subItemButton.setOnClickListener(this);
				subItemButton.setText(item.sub_name);
				container.addView(buttonView);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Any exception in the handler is swallowed; if it happens before dismiss, the dialog
		// stays open.
		try {
			switch (view.getId()) {
			case R.id.offline_closeBtn:
				dialog.dismiss();
				break;
			default:
				Item item = (Item) view.getTag();
				// The listener is called before the dialog closes.
				listener.SelectedSubItemListener(item);
				dialog.dismiss();
				break;
			}

		} catch (Exception e) {

		}
	}
}
