package com.renmefen.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.renmefen.app.util.ScaledScroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that advances itself on a Handler timer, wraps at the ends when cycle is set, and
 * can pause while the user is touching it.
 */
public class AutoScrollViewPager extends ViewPager {

	private static final int SCROLL_WHAT = 0;
	private Handler handler;
	private long interval = 1500;
	// 0 scrolls backwards, anything else forwards
	private int direction = 1;
	private boolean cycle = true;
	private boolean stopScrollWhenTouch = true;
	// 0: none, 1: jump to the other end at the border, 2: let the parent take the touch at the border
	private int slideBorderMode = 0;
	private boolean borderAnimation = true;

	/**
	 * True between startAutoScroll and stopAutoScroll; a touch down only pauses the timer while
	 * this is set.
	 */
	private boolean running = false;

	private boolean touchPaused = false;

	private float touchX = 0.0f;
	private float downX = 0.0f;

	public AutoScrollViewPager(Context context) {
		super(context);
		initialize();
	}

	public AutoScrollViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initialize();
	}

	/*
	 * Initializes the view, and replaces the scroller used in ViewPager with a custom one which allows altering the time a scroll takes.
	 */
	private void initialize() {
		// Created on the constructing thread, so scroll messages run on that thread's looper.
		handler = new AutoScrollHandler();
		replaceScroller();
	}

	/*
	 * Enable the autoscroll timer. The first scroll happens after one interval, and every further one after the same interval.
	 */
	public void startAutoScroll() {
		running = true;
		// Only the first interval is posted here; the handler posts each later one.
		scheduleNext(interval);
	}

	/*
	 * Disable the autoscroll.
	 */
	public void stopAutoScroll() {
		running = false;
		handler.removeMessages(SCROLL_WHAT);
	}

	/*
	 * Sets the scroll duration factor - multiplies the current duration by the factor set here.
	 */
	public void setScrollDurationFactor(double scrollFactor) {
		// scroller stays null when replaceScroller failed; the stock scroller then keeps its durations.
		if (scroller != null) {
			scroller.setScaleFactor(scrollFactor);
		}
	}

	/*
	 * Schedules the next scroll transition after a given delay.
	 */
	private void scheduleNext(long delay) {
		// Clearing pending messages first keeps at most one scroll queued, so repeated starts
		// don't stack timers.
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, delay);
	}

	/*
	 * Finds the scroller field in ViewPager and replaces it with our custom ScaledScroller.
	 */
	private void replaceScroller() {
		try {
			// Looks up ViewPager's declared fields by these exact names, so a support library with
			// other field names lands in the catch.
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
			interpolator.setAccessible(true);

			// get(null) reads the field as a static.
			this.scroller = new ScaledScroller(getContext(), (Interpolator) interpolator.get(null));

			scroller.set(this, this.scroller);
		} catch (Exception e) {
			// On any failure the stack trace is printed and construction goes on.
			e.printStackTrace();
		}
	}

	private ScaledScroller scroller = null;

	/*
	 * Scrolls to the next page when called, and loops around to the first page if set to do so.
	 */
	public void scrollToNextPage() {
		PagerAdapter adapter = getAdapter();
		int currentItem = getCurrentItem();
		int totalCount;
		// With no adapter or fewer than two pages there is nothing to scroll to.
		if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
			return;
		}

		// Direction 0 steps back; any other stored value steps forward.
		int nextItem = (direction == 0) ? currentItem - 1 : currentItem + 1;
		// Past either end the pager wraps only when cycle is set, e.g. forward from page 4 of 5
		// goes to 0; otherwise it stays put while the timer keeps firing.
		if (nextItem < 0) {
			if (cycle) {
				setCurrentItem(totalCount - 1, borderAnimation);
			}
			return;
		} else if (nextItem == totalCount) {
			if (cycle) {
				setCurrentItem(0, borderAnimation);
			}
			return;
		}

		setCurrentItem(nextItem, true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			// A down while auto-scrolling pauses the timer; the next up restarts it with a full
			// interval.
			if (ev.getAction() == MotionEvent.ACTION_DOWN && running) {
				touchPaused = true;
				stopAutoScroll();
			} else if (ev.getAction() == MotionEvent.ACTION_UP && touchPaused) {
				touchPaused = false;
				startAutoScroll();
			}
		}

		if (slideBorderMode == 2 ||
				slideBorderMode == 1) {
			touchX = ev.getX();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = touchX;
			}

			int currentItem = getCurrentItem();
			PagerAdapter adapter = getAdapter();
			int pageCount = (adapter == null) ? 0 : adapter.getCount();
			// True when the gesture points past the border: at the first page moving right or not
			// at all, or at the last page moving left or not at all.
			if ((currentItem == 0 && downX <= touchX) || (currentItem == pageCount - 1 && downX >= touchX)) {

				if (slideBorderMode == 2) {
					// Mode 2 lets the parent intercept, so an enclosing scroller can take the
					// swipe.
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					if (pageCount > 1) {
						// Mode 1 jumps to the mirrored index: with 5 pages, 0 goes to 4 and 4 goes
						// to 0.
						setCurrentItem(pageCount - currentItem - 1, borderAnimation);
					}
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return super.onTouchEvent(ev);
			}
		}

		// Away from the borders the parent is kept from stealing the gesture.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(ev);
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public int getDirection() {
		// Reports 0 or 1 even though setDirection stores any int.
		return (direction == 0) ? 0 : 1;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public int getSlideBorderMode() {
		return slideBorderMode;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	/*
	 * Whether or not animations should be used when scrolling over to the other side.
	 */
	public void setBorderAnimation(boolean animation) {
		this.borderAnimation = animation;
	}

	private class AutoScrollHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SCROLL_WHAT:
					scrollToNextPage();
					// Rescheduling after every scroll repeats it each interval until
					// stopAutoScroll removes the message.
					scheduleNext(interval);
				default:
					break;
			}
		}
	}
}
