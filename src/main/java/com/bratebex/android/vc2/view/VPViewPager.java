package com.bratebex.android.vc2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A ViewPager extension that disallows all parent views from intercepting the
 * touch events when the user scrolls on the view.
 *
 */
public class VPViewPager extends ViewPager {
    private GestureDetector gestureDetector;

    public VPViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        /*
         * Never allow swiping to switch between pages on a view pager that is disabled
         */
        if (!isEnabled()) {
            // Returning false keeps the pager from claiming the gesture, so a disabled pager never
            // starts a page swipe.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event so scrolls can be detected. Its result is ignored and
        // ViewPager still handles the event.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once a scroll is detected, ancestors stop intercepting for the rest of this gesture.
            // Returning false leaves the event unconsumed.
            requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }
}
