/*
 * Groups a product section's views as final fields, passed in already resolved. They are
 * decorative top and gradient views, a background ConstraintLayout, a ViewStubProxy for a lazily
 * inflated background, a feature image, a header TextView, the horizontal product list, the root
 * layout and a see-all text. Nothing is bound here. The binding declares zero observable local
 * fields, and the static inflate returns the concrete binding built for section_block_item.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.resources.LayoutIds;

import com.bratebex.android.vc2.view.VPHorizontalProductRecyclerView;

/**
 * Holds a product section's views. Go by the declared types: sectionHeaderBarrier is a TextView,
 * sectionBlockRecycler is the product list, and sectionBlockRoot is the root ConstraintLayout.
 */
public abstract class ProductSectionBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    
    @NonNull
    public final View topView;
    
    @NonNull
    public final View bottomGradientView;
    
    @NonNull
    public final ImageView topGradientImage;
    
    /**
     * Despite its name this is a ConstraintLayout, not an image view, so image-specific calls are
     * not available on it.
     */
    @NonNull
    public final ConstraintLayout blockBackgroundImage;
    
    /**
     * Wraps a ViewStub, and the real view exists only after the stub is inflated; check
     * isInflated, or use getRoot after inflation, before touching it.
     */
    @NonNull
    public final ViewStubProxy blockBackgroundImageContainer;
    
    @NonNull
    public final ImageView kidsFeatureBox;
    
    @NonNull
    public final TextView sectionHeaderBarrier;
    
    @NonNull
    public final VPHorizontalProductRecyclerView sectionBlockRecycler;
    
    @NonNull
    public final ConstraintLayout sectionBlockRoot;
    
    @NonNull
    public final TextView sectionSeeAllButton;
    
    public ProductSectionBinding(DataBindingComponent bindingComponent, View root
            , View topView
            , View bottomGradientView
            , ImageView topGradientImage
            , ConstraintLayout blockBackgroundImage
            , ViewStubProxy blockBackgroundImageContainer
            , ImageView kidsFeatureBox
            , TextView sectionHeaderBarrier
            , VPHorizontalProductRecyclerView sectionBlockRecycler
            , ConstraintLayout sectionBlockRoot
            , TextView sectionSeeAllButton
    ) {
        // Zero local fields, so the base class tracks no observable values for this section.
        super((Object) bindingComponent, root, 0);
        this.topView = topView;
        this.bottomGradientView = bottomGradientView;
        this.topGradientImage = topGradientImage;
        this.blockBackgroundImage = blockBackgroundImage;
        this.blockBackgroundImageContainer = blockBackgroundImageContainer;
        this.kidsFeatureBox = kidsFeatureBox;
        this.sectionHeaderBarrier = sectionHeaderBarrier;
        this.sectionBlockRecycler = sectionBlockRecycler;
        this.sectionBlockRoot = sectionBlockRoot;
        this.sectionSeeAllButton = sectionSeeAllButton;

    }

    /** Inflates section_block_item; the binding mapper builds the concrete binding. */
    @NonNull
    public static ProductSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.section_block_item, root, attachToRoot, null);
    }
}
