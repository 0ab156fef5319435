/*
 * Binding for a sport section block. It extends ProductSectionBinding and forwards all its views
 * to the base class unchanged. It evaluates no expressions of its own: a binding pass clears its
 * dirty flag and, once the background ViewStub has been inflated, also runs the stub's binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.resources.ViewIds;
import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView;

// Databinding
public final class SportSectionBlockBinding extends ProductSectionBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the section's twelve view ids to slots 1 to 12 for use with mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.section_block_icon, 1);
        sViewsWithIds.put(ViewIds.section_block_title, 2);
        sViewsWithIds.put(ViewIds.section_block_item_see_all_button, 3);
        sViewsWithIds.put(ViewIds.section_block_header_guideline, 4);
        sViewsWithIds.put(ViewIds.section_block_header_barrier, 5);
        sViewsWithIds.put(ViewIds.include_kids_feature_box, 6);
        sViewsWithIds.put(ViewIds.block_background_image_container, 7);
        sViewsWithIds.put(ViewIds.block_background_image, 8);
        sViewsWithIds.put(ViewIds.background_image_top_gradient, 9);
        sViewsWithIds.put(ViewIds.background_image_bottom_gradient, 10);
        sViewsWithIds.put(ViewIds.section_block_recycler, 11);
        sViewsWithIds.put(ViewIds.section_block_sport_live_no_item_tv, 12);
    }

    /**
     * Starts at 0, so nothing is pending until invalidateAll sets bit 1.
     */
    public long dirtyFlags;

    public SportSectionBlockBinding(DataBindingComponent bindingComponent, View root, View kidsFeatureBox,
                                    View backgroundImageTopGradient, ImageView blockBackgroundImage, ConstraintLayout sectionBlockContainer,
                                    ViewStubProxy blockBackgroundImageContainer, ImageView backgroundImageBottomGradient,
                                    TextView sectionBlockIcon, VPHorizontalProductRecyclerView sectionBlockTitle,
                                    ConstraintLayout sectionLiveNoItem, TextView sectionBlockItemSeeAllButton) {
        // Parameters are forwarded in the order the base constructor declares, so the names here
        // do not decide which view fills which base field; for example, sectionBlockIcon is a
        // TextView and sectionBlockTitle a VPHorizontalProductRecyclerView.
        super(bindingComponent, root, kidsFeatureBox, backgroundImageTopGradient, blockBackgroundImage, sectionBlockContainer, blockBackgroundImageContainer, backgroundImageBottomGradient, sectionBlockIcon, sectionBlockTitle, sectionLiveNoItem, sectionBlockItemSeeAllButton);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

        // getBinding stays null until the ViewStub is inflated, so before that there is no nested
        // binding to run.
        if (blockBackgroundImageContainer.getBinding() != null) {
            // Executes the inflated stub's pending bindings within this pass.
            ViewDataBinding.executeBindingsOn(blockBackgroundImageContainer.getBinding());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Reports only this binding's own flag.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
