// Stand-in for the DiscreteScrollView library's view (the library is in no Maven registry): a
// horizontal RecyclerView that snaps to one item at a time when slide-on-fling is on and hands
// each child's distance from the centre (in item widths) to the item transformer.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ui.transform.ViewTransform;

public class DiscreteScrollView extends RecyclerView {

    /** Told when a scroll starts and ends and while the centred item changes. */
    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScroll(@Nullable T currentHolder, @Nullable T newCurrentHolder);

        void onScrollStart(@NonNull T currentHolder);

        void onScrollEnd(@Nullable T currentHolder);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;
    @Nullable private ViewTransform itemTransformer;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    public void setItemTransformer(@Nullable ViewTransform transformer) {
        itemTransformer = transformer;
        applyItemTransformer();
    }

    /** Without slide-on-fling a fling moves one item at most; a slower one than the threshold too. */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!slideOnFling || Math.abs(velocityX) < slideOnFlingThreshold) {
            velocityX = Integer.signum(velocityX) * Math.min(Math.abs(velocityX), getMinFlingVelocity() * 2);
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransformer();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformer();
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = child.getLeft() + child.getWidth() / 2f;
            float width = Math.max(child.getWidth(), 1);
            itemTransformer.transform(child, (childCentre - centre) / width);
        }
    }
}
