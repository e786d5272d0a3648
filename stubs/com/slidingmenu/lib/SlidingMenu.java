package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library view (not served under this package). A plain view laid over
 * the screen: it holds the menu view on its left and shows or hides it with a short slide, calling
 * its listeners when the slide ends. Only the members the app calls.
 */
public class SlidingMenu extends FrameLayout {

	/** Touch mode where a swipe starting at the left margin of the content opens the menu. */
	public static final int TOUCHMODE_MARGIN = 0;

	/** Length of the slide in ms; the listeners run when it ends. */
	private static final int SLIDE_DURATION = 250;
	private static final int SLIDE_STEP = 25;

	private View menu;
	private boolean menuShowing;
	private int behindOffset;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private float fadeDegree;
	private float touchDownX = -1;
	private OnClosedListener onClosedListener;
	private OnOpenListener onOpenListener;
	private Runnable slideStep;
	private Runnable slideEnd;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View view) {
		if (menu != null)
			removeView(menu);
		menu = view;
		menu.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getMenu() {
		return menu;
	}

	/** The content stays visible on the right of the open menu over this width. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	/** How much the content beside the open menu is darkened, from 0 to 1. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		onClosedListener = listener;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		onOpenListener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing)
			showContent();
		else
			showMenu();
	}

	public void showMenu() {
		if (menuShowing || menu == null)
			return;
		menuShowing = true;
		if (menu.getVisibility() == View.GONE)
			menu.setTranslationX(-getMenuWidth());
		menu.setVisibility(View.VISIBLE);
		setBackgroundColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
		slide();
	}

	public void showContent() {
		if (!menuShowing)
			return;
		menuShowing = false;
		setBackgroundColor(Color.TRANSPARENT);
		slide();
	}

	/**
	 * Moves the menu in or out over SLIDE_DURATION ms, a step every SLIDE_STEP ms, and calls the
	 * listener when the slide ends. A new slide replaces one still running.
	 */
	private void slide() {
		removeCallbacks(slideStep);
		removeCallbacks(slideEnd);
		final long start = SystemClock.uptimeMillis();
		slideStep = new Runnable() {
			public void run() {
				float done = (SystemClock.uptimeMillis() - start) / (float) SLIDE_DURATION;
				moveMenu(Math.min(done, 1));
				if (done < 1)
					postDelayed(this, SLIDE_STEP);
			}
		};
		slideEnd = new Runnable() {
			public void run() {
				removeCallbacks(slideStep);
				moveMenu(1);
				if (menuShowing) {
					if (onOpenListener != null)
						onOpenListener.onOpen();
				} else {
					menu.setVisibility(View.GONE);
					if (onClosedListener != null)
						onClosedListener.onClosed();
				}
			}
		};
		postDelayed(slideStep, SLIDE_STEP);
		postDelayed(slideEnd, SLIDE_DURATION);
	}

	/** Places the menu the given part of the way to its state: shown when opening, hidden when closing. */
	private void moveMenu(float done) {
		float shown = menuShowing ? done : 1 - done;
		// The menu slides over the content here, whereas the real SlidingMenu moves the content
		// aside to uncover the menu.
		menu.setTranslationX(-getMenuWidth() * (1 - shown));
	}

	private int getMenuWidth() {
		return Math.max(getMeasuredWidth() - behindOffset, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (menu != null && menu.getVisibility() != View.GONE)
			menu.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	/** While the menu is open, a tap on the content beside it closes it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!menuShowing)
			return false;
		if (event.getAction() == MotionEvent.ACTION_UP && event.getX() > getMenuWidth())
			showContent();
		return true;
	}

	/**
	 * Watches the touches the activity hands to its content: in margin mode a swipe to the right
	 * that starts at the left margin opens the menu. The touches still reach the content.
	 */
	public void onContentTouch(MotionEvent event) {
		// The real SlidingMenu catches this swipe itself; this stub sees touches only when the
		// activity passes them here.
		int margin = (int) (getResources().getDisplayMetrics().density * 48);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = !menuShowing && touchModeAbove == TOUCHMODE_MARGIN && event.getX() <= margin ? event.getX() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchDownX >= 0 && event.getX() - touchDownX > margin) {
				touchDownX = -1;
				showMenu();
			}
			break;
		default:
			touchDownX = -1;
			break;
		}
	}

	public interface OnClosedListener {
		void onClosed();
	}

	public interface OnOpenListener {
		void onOpen();
	}
}
