/*
 * Holds the views of the product detail screen for a generated data binding, each fixed once in
 * the constructor, and leaves how a product reaches those views to a subclass.
 * FragmentSportRightPageBindingImpl supplies the views from its mapped binding slots, keeps the
 * product in mProduct through setProduct and pushes it into the views on each rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductDetailView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base for the product details screen: twelve views fixed at construction, plus one bindable
 * product that subclasses receive through setProduct.
 */
public abstract class FragmentSportRightPageBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Public and mutable, but the subclass assigns it in setProduct only after registering it for
     * change notifications, so writing it directly skips both that registration and the rebind
     * request.
     */
    @Bindable
    public ProductDetailView mProduct;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView appbarImage;

    @NonNull
    public final CollapsingToolbarLayout backdrop;

    /**
     * Typed as plain View. Callers need a cast for anything beyond View methods.
     */
    @NonNull
    public final View backdropProgressBar;

    @NonNull
    public final CoordinatorLayout collapsingToolbar;

    @NonNull
    public final ConstraintLayout includeRequestCallback;

    @NonNull
    public final View mainContent;

    @NonNull
    public final View productBackgroundLayout;

    @NonNull
    public final View productImageBottomGradient;

    /**
     * Go by the declared types here: productImageOverlay is a RecyclerView,
     * productImageTopGradient a Toolbar and productRecyclerview a TextView, which the subclass
     * fills with the product label.
     */
    @NonNull
    public final RecyclerView productImageOverlay;

    @NonNull
    public final Toolbar productImageTopGradient;

    @NonNull
    public final TextView productRecyclerview;

    static {
        // Assigned in the static block rather than at its declaration, so NONE is not a
        // compile-time constant and callers read the field instead of inlining 0.
        NONE = 0;
    }

    /**
     * Four neighbouring parameters are plain View, so a swapped call still compiles. The subclass
     * passes mapped slots, for example slot 4 for appBarLayout and slot 0, the root, for
     * collapsingToolbar.
     */
    public FragmentSportRightPageBinding(DataBindingComponent _bindingComponent,
                                  View _root,
                                  AppBarLayout appBarLayout,
                                  ImageView appbarImage,
                                  CollapsingToolbarLayout backdrop,
                                  View backdropProgressBar,
                                  CoordinatorLayout collapsingToolbar,
                                  ConstraintLayout includeRequestCallback,
                                  View mainContent,
                                  View productBackgroundLayout,
                                  View productImageBottomGradient,
                                  RecyclerView productImageOverlay,
                                  Toolbar productImageTopGradient,
                                  TextView productRecyclerview
    ) {
        // One observed field slot is reserved, so a subclass may register a single observable, at
        // local id 0.
        super((Object) _bindingComponent, _root, 1);
        this.appBarLayout = appBarLayout;
        this.appbarImage = appbarImage;
        this.backdrop = backdrop;
        this.backdropProgressBar = backdropProgressBar;
        this.collapsingToolbar = collapsingToolbar;
        this.includeRequestCallback = includeRequestCallback;
        this.mainContent = mainContent;
        this.productBackgroundLayout = productBackgroundLayout;
        this.productImageBottomGradient = productImageBottomGradient;
        this.productImageOverlay = productImageOverlay;
        this.productImageTopGradient = productImageTopGradient;
        this.productRecyclerview = productRecyclerview;
    }

    /**
     * Null is accepted. How a null product is shown is left to the implementing subclass.
     */
    public abstract void setProduct(
            @Nullable
            ProductDetailView product);
}
