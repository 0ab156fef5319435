// Stand-in for the DiscreteScrollView library's layout manager (the library is in no Maven
// registry). Only the type is used by the project (app.scroll.ScrollLayoutHolder); it lays out
// nothing of its own beyond RecyclerView.LayoutManager's defaults.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
