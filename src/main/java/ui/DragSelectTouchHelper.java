/*
 * Drag-to-select for a RecyclerView. While isActive is set, it claims touches, extends the
 * selection from startPosition to the row under the finger, and auto-scrolls when the finger
 * enters a band at the top or bottom edge. onInterceptTouchEvent records the view and band limits,
 * and onTouchEvent updates either the selection or the scroll state on each move. selectListener
 * receives only the rows that changed, and reset clears all drag state.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;
import app.dispatch.DispatchRunnable;
import app.media.SharedHelper;

public final class DragSelectTouchHelper implements RecyclerView.OnItemTouchListener {
	public boolean isActive;
	/**
	 * Anchor row of the drag; while it is -1, no range is reported.
	 */
	public int startPosition;
	public int endPosition;
	public boolean inTopSpot;
	public boolean inBottomSpot;
	/**
	 * Signed scroll step from -16 to 16 set from the finger's depth in a band; negative means
	 * upward.
	 */
	public int scrollDistance;
	/**
	 * Finger position saved while in a band; Float.MIN_VALUE means outside every band.
	 */
	public float lastX;
	public float lastY;
	/**
	 * Range last sent to selectListener, kept so only the difference is sent; -1 means none yet.
	 */
	public int lastStartPosition;
	public int lastEndPosition;
	public SharedHelper selectListener;
	public RecyclerView recyclerView;
	public OverScroller scroller;
	public int topBound;
	public int bottomBoundFrom;
	public int bottomBoundTo;
	/**
	 * Subtracted from adapter positions before they are used as selection rows.
	 */
	public int positionOffset;
	public final DispatchRunnable scrollRunnable = new DispatchRunnable(this, 13);
	// Height of the auto-scroll hotspot at the top and bottom edges (56dp)
	public final int hotspotHeight = (int) (Resources.getSystem().getDisplayMetrics().density * 56.0f);
	/**
	 * Both are fixed true, so a finger dragged past the view's edge keeps scrolling at full step.
	 */
	public final boolean scrollAboveTopRegion;
	public final boolean scrollBelowBottomRegion;

	public DragSelectTouchHelper() {
		this.scrollAboveTopRegion = true;
		this.scrollBelowBottomRegion = true;
		// reset runs before selectListener is assigned, which is why it null-checks the listener.
		reset();
	}

	/**
	 * Moves the range end to the row under (x, y) and reports the change. With no previous range
	 * the span is selected at once, but a two-row span selects only min. Afterward only rows
	 * gained or lost at each end are toggled: last range 3..5 and new range 4..8 deselect 3 and
	 * select 6..8.
	 */
	public final void updateSelectedRange(RecyclerView recyclerView, float x, float y) {
		View child = recyclerView.findChildViewUnder(x, y);
		if (child != null) {
			int position = recyclerView.getChildAdapterPosition(child) - this.positionOffset;
			if (position != -1 && this.endPosition != position) {
				this.endPosition = position;
				if (this.selectListener != null) {
					int start = this.startPosition;
					if (start != -1 && position != -1) {
						int min = Math.min(start, position);
						int max = Math.max(this.startPosition, this.endPosition);
						// Rows below positionOffset come out negative and are ignored, and the
						// last range is kept.
						if (min >= 0) {
							int lastStart = this.lastStartPosition;
							if (lastStart != -1 && this.lastEndPosition != -1) {
								// Only toggle the rows that entered or left the range since the last update
								if (min > lastStart) {
									this.selectListener.subscribeRange(lastStart, min - 1, false);
								} else if (min < lastStart) {
									this.selectListener.subscribeRange(min, lastStart - 1, true);
								}
								int lastEnd = this.lastEndPosition;
								if (max > lastEnd) {
									this.selectListener.subscribeRange(lastEnd + 1, max, true);
								} else if (max < lastEnd) {
									this.selectListener.subscribeRange(max + 1, lastEnd, false);
								}
							} else if (max - min == 1) {
								this.selectListener.subscribeRange(min, min, true);
							} else {
								this.selectListener.subscribeRange(min, max, true);
							}
							this.lastStartPosition = min;
							this.lastEndPosition = max;
						}
					}
				}
			}
		}
	}

	public final void reset() {
		this.isActive = false;
		SharedHelper listener = this.selectListener;
		if (listener != null) {
			// Drops the listener's secondary reference whenever drag state resets.
			listener.secondary = null;
		}
		this.startPosition = -1;
		this.endPosition = -1;
		this.lastStartPosition = -1;
		this.lastEndPosition = -1;
		this.inTopSpot = false;
		this.inBottomSpot = false;
		this.lastX = Float.MIN_VALUE;
		this.lastY = Float.MIN_VALUE;
		stopAutoScroll();
	}

	/**
	 * Starts a linear scroll of 5000 px over 100 s only when none is running, so repeated calls do
	 * not restart it. Any pending post is removed before scrollRunnable is posted to the next
	 * animation frame.
	 */
	public final void startAutoScroll() {
		RecyclerView view = this.recyclerView;
		if (view == null) {
			return;
		}
		Context context = view.getContext();
		if (this.scroller == null) {
			this.scroller = new OverScroller(context, new LinearInterpolator());
		}
		if (this.scroller.isFinished()) {
			this.recyclerView.removeCallbacks(this.scrollRunnable);
			OverScroller overScroller = this.scroller;
			overScroller.startScroll(0, overScroller.getCurrY(), 0, 5000, 100000);
			this.recyclerView.postOnAnimation(this.scrollRunnable);
		}
	}

	public final void stopAutoScroll() {
		try {
			OverScroller overScroller = this.scroller;
			// recyclerView is non-null here, because startAutoScroll only creates a scroller after
			// checking it.
			if (overScroller != null && !overScroller.isFinished()) {
				this.recyclerView.removeCallbacks(this.scrollRunnable);
				this.scroller.abortAnimation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
		// Returning false leaves touches to the RecyclerView when inactive, or when the adapter is
		// missing or empty.
		if (!this.isActive || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
			return false;
		}
		int action = motionEvent.getAction();
		// ACTION_DOWN (0) and ACTION_POINTER_DOWN (5) start from clean state.
		if (action == 0 || action == 5) {
			reset();
		}
		this.recyclerView = recyclerView;
		int height = recyclerView.getHeight();
		// Bands follow the current height. At density 2 the hotspot is 112 px, so a 1000 px view
		// has a top band 0..112 and a bottom band 888..1000.
		this.topBound = this.hotspotHeight;
		this.bottomBoundFrom = height - this.topBound;
		this.bottomBoundTo = height;
		// Claiming the event sends the rest of the gesture to onTouchEvent.
		return true;
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	@Override
	public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
		if (!this.isActive) {
			reset();
			return;
		}
		int action = motionEvent.getAction();
		// ACTION_UP (1), ACTION_CANCEL (3) and ACTION_POINTER_UP (6) end the drag through reset,
		// ACTION_MOVE (2) is handled below, and other actions are ignored.
		if (action != 1) {
			if (action == 2) {
				// Selection only changes on moves made while no band is active.
				if (!this.inTopSpot && !this.inBottomSpot) {
					updateSelectedRange(recyclerView, motionEvent.getX(), motionEvent.getY());
				}
				int y = (int) motionEvent.getY();
				if (y >= 0 && y <= this.topBound) {
					// Inside the top hotspot: scroll up faster the closer to the edge
					this.lastX = motionEvent.getX();
					this.lastY = motionEvent.getY();
					float bound = this.topBound;
					float from = 0;
					float range = bound - from;
					// With topBound 112, y 56 gives -8 and y 0 gives -16.
					this.scrollDistance = (int) (16 * ((range - (y - from)) / range) * -1.0f);
					// Auto-scroll starts only on entering the band; later moves just change
					// scrollDistance.
					if (!this.inTopSpot) {
						this.inTopSpot = true;
						startAutoScroll();
					}
					return;
				}
				if (this.scrollAboveTopRegion && y < 0) {
					this.lastX = motionEvent.getX();
					this.lastY = motionEvent.getY();
					this.scrollDistance = -16;
					if (!this.inTopSpot) {
						this.inTopSpot = true;
						startAutoScroll();
					}
					return;
				}
				// The top band is tested first, so if the bands overlap on a short view the top
				// one wins.
				if (y >= this.bottomBoundFrom && y <= this.bottomBoundTo) {
					// Inside the bottom hotspot: scroll down faster the closer to the edge
					this.lastX = motionEvent.getX();
					this.lastY = motionEvent.getY();
					float from = this.bottomBoundFrom;
					// With the band 888..1000, y 944 gives 16 * 56 / 112 = 8.
					this.scrollDistance = (int) (16 * ((y - from) / (this.bottomBoundTo - from)));
					if (!this.inBottomSpot) {
						this.inBottomSpot = true;
						startAutoScroll();
					}
					return;
				}
				if (this.scrollBelowBottomRegion && y > this.bottomBoundTo) {
					this.lastX = motionEvent.getX();
					this.lastY = motionEvent.getY();
					this.scrollDistance = 16;
					if (!this.inBottomSpot) {
						this.inBottomSpot = true;
						startAutoScroll();
					}
					return;
				}
				// Outside every band, both flags and the saved point are cleared and auto-scroll
				// stops.
				this.inBottomSpot = false;
				this.inTopSpot = false;
				this.lastX = Float.MIN_VALUE;
				this.lastY = Float.MIN_VALUE;
				stopAutoScroll();
				return;
			}
			if (action != 3 && action != 6) {
				return;
			}
		}
		reset();
	}
}
