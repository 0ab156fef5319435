/*
 * Lets a RecyclerView be swiped sideways to drag a separate content view and report a left or
 * right swipe to a listener. Every touch event first goes to a gesture detector. Its scroll
 * callback records the direction and offset, and moves the content view while the finger has
 * travelled between one and two swiped-area widths. On release or cancel, dispatchTouchEvent uses
 * that offset to decide whether to call the listener, then animates the content back to x zero.
 * contentView must be set before touches arrive, and canSwipeLeft and canSwipeRight gate each
 * direction.
 */
package com.bratebex.android.vc2.view.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DimenIds;

public class VPSwipeableRecyclerView extends RecyclerView {
    /**
     * Field initializers run after the superclass constructor, so getContext already returns the
     * view's context here.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener());

    public final int swipedAreaWidth;
    /**
     * Twice swipedAreaWidth; drags at or beyond this distance no longer move the content view.
     */
    public final int swipeLimit;

    public boolean canSwipeLeft;
    public boolean canSwipeRight;
    public boolean isSwiping;
    /**
     * Finger travel minus swipedAreaWidth; swipeDirection is 1 for right and 2 for left, and both
     * come from the latest onScroll.
     */
    public float swipeOffset;
    public int swipeDirection;

    public View contentView;
    public SwipeDateListener dateListener;

    public interface SwipeDateListener {
        void onSwipeLeft();

        void onSwipeRight();
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolling primarily happened on the X axis of the phone, so we can assume that the
            // user wants to swipe between the schedule dates
            boolean isPrimaryScrollAxisX = Math.abs(distanceX) > Math.abs(distanceY);

            // Once a swipe has begun, scroll steps that are mostly vertical still update it, so
            // the drag is not dropped mid-gesture.
            if ((isPrimaryScrollAxisX) || isSwiping) {
                // e1 is the down event of the gesture, so all offsets are measured from where the
                // finger first touched.
                float startX = e1.getRawX();
                float endX = e2.getRawX();

                if (endX > startX) {
                    // Swipe right
                    swipeOffset = endX - startX - swipedAreaWidth;
                    swipeDirection = 1;
                } else {
                    // Swipe left
                    swipeOffset = startX - endX - swipedAreaWidth;
                    swipeDirection = 2;
                }

                // Start swiping if swipe offset is the centre view is greater than width
                // of the side view and less than the swipe limit
                float swipeFromLeftOffset = endX - startX;

                // With swipedAreaWidth 60, a 90 px drag right moves the content to x 30, while a
                // 50 px or 130 px drag leaves it where it was.
                if (swipeFromLeftOffset > swipedAreaWidth &&
                        swipeFromLeftOffset < swipeLimit && canSwipeRight) {
                    isSwiping = true;
                    contentView.animate()
                            .x(swipeFromLeftOffset - swipedAreaWidth)
                            .setDuration(0)
                            .setStartDelay(0)
                            .start();
                }

                float swipeFromRightOffset = startX - endX;
                if (swipeFromRightOffset > swipedAreaWidth &&
                        swipeFromRightOffset < swipeLimit && canSwipeLeft) {
                    isSwiping = true;
                    contentView.animate()
                            .x(-(swipeFromRightOffset - swipedAreaWidth))
                            .setDuration(0)
                            .setStartDelay(0)
                            .start();
                }
            }

            return (isPrimaryScrollAxisX || isSwiping) ? true : false;
        }
    }

    public VPSwipeableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        swipedAreaWidth = getContext().getResources().getDimensionPixelSize(DimenIds.sport_schedule_swiped_area_width);
        swipeLimit = swipedAreaWidth * 2;
    }

    /**
     * The delay holds the content in place briefly before the 300 ms ease back; after a completed
     * swipe it is 100 ms.
     */
    public final void resetContentPosition(long startDelay) {
        // Re-animate the view to position 0 if it isn't there already
        if (contentView.getTranslationX() != 0) {
            contentView.animate()
                    .x(0)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .setStartDelay(startDelay)
                    .start();
        }
        isSwiping = false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch event goes through the gesture detector first so horizontal swipes
        // are picked up before the RecyclerView handles them.
        boolean hasGestureBeenDetected = gestureDetector.onTouchEvent(event); // DO NOT REMOVE

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Turning the release into a cancel keeps child views from treating the end of a
                // swipe as a click.
                if (isSwiping) {
                    // Cancel the event if we were actually swiping, so we cant click
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                isSwiping = false;

                // The callback fires only when the offset exceeds swipedAreaWidth, meaning total
                // travel beyond swipeLimit, e.g. 130 px with width 60 gives offset 70. The swipe
                // direction must also be allowed.
                if (dateListener != null && swipeOffset > swipedAreaWidth
                        && (swipeDirection == 2 ? canSwipeLeft : canSwipeRight)) {
                    if (swipeDirection == 2) {
                        dateListener.onSwipeLeft();
                    } else {
                        dateListener.onSwipeRight();
                    }
                    resetContentPosition(100);
                } else {
                    resetContentPosition(0);
                }

                // Reset the captured offset
                swipeOffset = 0;
                break;
        }

        // When the detector consumed the event or a swipe is active, the RecyclerView's own
        // dispatch is skipped, so it neither scrolls nor passes the event on.
        return hasGestureBeenDetected || isSwiping || super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean hasGestureBeenDetected = gestureDetector.onTouchEvent(event); // DO NOT REMOVE
        final int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up is always passed on as cancel, so the RecyclerView's own handling never sees
                // a normal release.
                event.setAction(MotionEvent.ACTION_CANCEL);
        }

        return hasGestureBeenDetected || isSwiping || super.onTouchEvent(event);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void setSwipeDateListener(SwipeDateListener listener) {
        dateListener = listener;
    }
}
