package com.bratebex.android.vc2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Horizontal product list of a block. It remembers the snap helper attached to it, so a block
 * adapter attaches one only once and can find the snapped item later.
 */
public class VPHorizontalProductRecyclerView extends RecyclerView {

    @Nullable
    private SnapHelper closestToStartPagerSnapHelper;

    /** The decoration a block adapter chose for this list, kept so it is added only once. */
    @Nullable
    private ItemDecoration defaultDecoration;

    public VPHorizontalProductRecyclerView(@NonNull Context context) {
        super(context);
    }

    public VPHorizontalProductRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VPHorizontalProductRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The snap helper attached to this list, or null when none was. */
    @Nullable
    public SnapHelper getClosestToStartPagerSnapHelper() {
        return closestToStartPagerSnapHelper;
    }

    public void setClosestToStartPagerSnapHelper(@Nullable SnapHelper snapHelper) {
        closestToStartPagerSnapHelper = snapHelper;
    }

    @Nullable
    public ItemDecoration getDefaultDecoration() {
        return defaultDecoration;
    }

    public void setDefaultDecoration(@Nullable ItemDecoration decoration) {
        defaultDecoration = decoration;
    }
}
