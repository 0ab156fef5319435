/*
 * A RecyclerView subclass that adds no behaviour; its three constructors pass their arguments
 * straight to RecyclerView's, so it can be built in code or inflated from XML, with or without a
 * style attribute.
 */
package com.bratebex.android.vc2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal list of a channel's programs in the channel guide row.
 */
public class VPProgramRecyclerView extends RecyclerView {

    public VPProgramRecyclerView(@NonNull Context context) {
        super(context);
    }

    public VPProgramRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VPProgramRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
