package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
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

	/** Length of the slide; the listeners run when it ends. */
	private static final int SLIDE_DURATION = 250;

	private View menu;
	private boolean menuShowing;
	private int behindOffset;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private float fadeDegree;
	private float touchDownX = -1;
	private OnClosedListener onClosedListener;
	private OnOpenListener onOpenListener;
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
		menu.setVisibility(View.VISIBLE);
		menu.setTranslationX(-getMenuWidth());
		menu.animate().translationX(0).setDuration(SLIDE_DURATION);
		setBackgroundColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
		endSlide(new Runnable() {
			public void run() {
				if (onOpenListener != null)
					onOpenListener.onOpen();
			}
		});
	}

	public void showContent() {
		if (!menuShowing)
			return;
		menuShowing = false;
		menu.animate().translationX(-getMenuWidth()).setDuration(SLIDE_DURATION);
		setBackgroundColor(Color.TRANSPARENT);
		endSlide(new Runnable() {
			public void run() {
				menu.setVisibility(View.GONE);
				if (onClosedListener != null)
					onClosedListener.onClosed();
			}
		});
	}

	private void endSlide(Runnable end) {
		removeCallbacks(slideEnd);
		slideEnd = end;
		postDelayed(slideEnd, SLIDE_DURATION);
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
