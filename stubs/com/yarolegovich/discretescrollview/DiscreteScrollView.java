// Stand-in for the DiscreteScrollView library's view (the library is in no Maven registry): a
// horizontal RecyclerView that snaps one item to the centre, tells its listeners when a scroll
// starts and ends and when the centred item changes, and hands every child to the item
// transformer with its distance from the centre (0 centred, -1/1 one item to the left/right).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.transform.ViewTransform;

/**
 * Lays children out in a horizontal line and snaps one to the centre. A drag start reports
 * onScrollStart for the current item. When scrolling stops, updateCurrentItem reads the snapped
 * view: it always reports onScrollEnd, and reports onCurrentItemChanged only if the position
 * changed. On every scroll, each child is handed to the transformer with its offset from the
 * centre in child widths. currentPosition is the state the methods share: scrollToPosition and
 * updateCurrentItem write it, and fling reads it.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /**
         * This stub never calls onScroll, while the library reports scroll progress through it
         * during a scroll.
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    @Nullable
    private ViewTransform itemTransformer;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout comes from a LinearLayoutManager and a PagerSnapHelper here, not from the
        // library's DiscreteScrollLayoutManager.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                ViewHolder holder = getViewHolder(currentPosition);
                if (newState == SCROLL_STATE_DRAGGING && holder != null) {
                    for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) {
                        l.onScrollStart(holder, currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }
        });
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        currentPosition = position;
        post(this::updateCurrentItem);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Without slide-on-fling, or below the threshold, a fling moves one item (the snap helper
        // does that). A faster slide-on-fling moves one item per threshold of velocity.
        Adapter<?> adapter = getAdapter();
        if (!slideOnFling || Math.abs(velocityX) < slideOnFlingThreshold || adapter == null
                || currentPosition == NO_POSITION) {
            return super.fling(velocityX, velocityY);
        }
        int items = Math.abs(velocityX) / slideOnFlingThreshold;
        int target = currentPosition + Integer.signum(velocityX) * items;
        smoothScrollToPosition(Math.max(0, Math.min(adapter.getItemCount() - 1, target)));
        return true;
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

    public int getCurrentItem() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        onItemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    @Nullable
    private ViewHolder getViewHolder(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    private void updateCurrentItem() {
        LayoutManager manager = getLayoutManager();
        View snapView = manager == null ? null : snapHelper.findSnapView(manager);
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        ViewHolder holder = getChildViewHolder(snapView);
        boolean changed = position != currentPosition;
        currentPosition = position;
        for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) {
            l.onScrollEnd(holder, position);
        }
        if (changed) {
            for (OnItemChangedListener<ViewHolder> l : onItemChangedListeners) {
                l.onCurrentItemChanged(holder, position);
            }
        }
        applyItemTransformer();
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float width = child.getWidth() == 0 ? 1f : child.getWidth();
            itemTransformer.transform(child, (childCenter - center) / width);
        }
    }
}
