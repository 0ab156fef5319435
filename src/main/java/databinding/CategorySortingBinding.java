/*
 * Holds the views of the category sorting layout as fields. The constructor takes every view and
 * stores each one unchanged, and getRoot returns the CoordinatorLayout at the top. Nothing here
 * inflates or looks up views. Whoever constructs it must pass views from one inflated layout, in
 * the constructor's parameter order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of the category sorting screen (layout_category_sorting_fragment); built by
 * CategorySortingFragment.onCreateView after it has looked up every view.
 */
public final class CategorySortingBinding implements ViewBinding {
    /**
     * The root stays private; callers reach it only through getRoot.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final ConstraintLayout activityCategoryPickerContainer;
    @NonNull public final AppBarLayout appbar;
    /**
     * Same type as categorySortingBannerImageview, so swapping these two arguments compiles but
     * binds the wrong image views.
     */
    @NonNull public final ImageView backgroundImage;
    /**
     * Same type as categorySortingButton; the genre and sorting buttons can be swapped at the call
     * site without a compile error.
     */
    @NonNull public final MaterialButton categoryGenreButton;
    @NonNull public final ImageView categorySortingBannerImageview;
    @NonNull public final MaterialButton categorySortingButton;
    @NonNull public final LinearLayout categorySortingPopulatorContainer;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Both gradient views are plain Views, so the bottom and top arguments are told apart only by
     * position.
     */
    @NonNull public final View productImageBottomGradient;
    @NonNull public final View productImageTopGradient;
    /**
     * An androidx.appcompat Toolbar, so the layout's toolbar view must be of that class.
     */
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView toolbarTitle;

    /**
     * Parameters are positional, and several share a type: two ImageViews, two MaterialButtons and
     * two Views. The call site must keep this exact order.
     */
    public CategorySortingBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout activityCategoryPickerContainer, @NonNull AppBarLayout appbar,
            @NonNull ImageView backgroundImage, @NonNull MaterialButton categoryGenreButton,
            @NonNull ImageView categorySortingBannerImageview, @NonNull MaterialButton categorySortingButton,
            @NonNull LinearLayout categorySortingPopulatorContainer,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View productImageBottomGradient,
            @NonNull View productImageTopGradient, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        // Every parameter is @NonNull, and the views are stored without checks. A view absent from
        // the layout has to be caught before this constructor is called.
        this.rootView = rootView;
        this.activityCategoryPickerContainer = activityCategoryPickerContainer;
        this.appbar = appbar;
        this.backgroundImage = backgroundImage;
        this.categoryGenreButton = categoryGenreButton;
        this.categorySortingBannerImageview = categorySortingBannerImageview;
        this.categorySortingButton = categorySortingButton;
        this.categorySortingPopulatorContainer = categorySortingPopulatorContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.productImageBottomGradient = productImageBottomGradient;
        this.productImageTopGradient = productImageTopGradient;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Typed as CoordinatorLayout, so callers can use coordinator-specific APIs without a cast.
        return rootView;
    }
}
