/*
 * View binding for a block with a title and a horizontal recycler. inflate builds the layout
 * without a parent and requires the title text and the recycler by ID. If either is missing, it
 * throws an exception naming the first one not found. The inflated root itself is kept as
 * blockTitle and returned by getRoot.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProductHorizontalRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout blockTitle;
    @NonNull
    public final TextView blockTitleText;
    @NonNull
    public final RecyclerView recycler;

    public ProductHorizontalRecyclerBinding(@NonNull TextView blockTitleText, @NonNull ConstraintLayout blockTitle,
            @NonNull RecyclerView recycler) {
        this.blockTitle = blockTitle;
        this.blockTitleText = blockTitleText;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public View getRoot() {
        return blockTitle;
    }

    @NonNull
    public static ProductHorizontalRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root receives no layout parameters from a container, so the
        // caller must set them when adding the view.
        View rootView = inflater.inflate(LayoutIds.product_horizontal_recyclerview_layout, null, false);
        int id;
        missingId: {
            id = ViewIds.block_title;
            // The view found under block_title is the text view and becomes blockTitleText; the
            // root layout becomes blockTitle.
            TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (blockTitle == null) {
                break missingId;
            }
            id = ViewIds.product_horizontal_list_recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler != null) {
                // The root is cast to ConstraintLayout, so a layout with a different root type
                // would throw ClassCastException here.
                return new ProductHorizontalRecyclerBinding(blockTitle, (ConstraintLayout) rootView, recycler);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
