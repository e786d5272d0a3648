package vn.belrotro.bigoclip.util;

import android.widget.AbsListView;

/**
 * Reports every scroll through OnEndlessScroll and calls onLoadMore once per list size when the
 * last row comes into view. Subclasses decide whether another page exists.
 */
public abstract class EndlessScrollListener2 implements AbsListView.OnScrollListener {

	/**
	 * Starts at 1, so the first onLoadMore receives page 2.
	 */
	private int currentPage = 1;

	private int loadedTotal = 0;

	public abstract void OnEndlessScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount);

	public abstract void onLoadMore(int page, int totalItemsCount);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		OnEndlessScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// A shorter list means it was cleared for a reload, so counting starts again.
		if (totalItemCount < loadedTotal) {
			loadedTotal = 0;
			currentPage = 1;
		}
		// Example: with 20 rows, rows 15 to 19 visible (15+5 >= 20) and loadedTotal 0, this loads
		// once. Later events at 20 rows do nothing until the count changes.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount != loadedTotal) {
			loadedTotal = totalItemCount;
			currentPage++;
			onLoadMore(currentPage, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
