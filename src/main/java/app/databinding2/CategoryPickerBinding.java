/*
 * Holds typed references to the views of a category picker screen whose outermost view is a
 * CoordinatorLayout. It uses plain view binding, so there are no bindable variables, dirty flags
 * or rebind cycle. The constructor only stores what it is given, so the code that builds it must
 * already have found every view. getRoot then hands back the coordinator as the view to attach.
 */
package app.databinding2;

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

public final class CategoryPickerBinding implements ViewBinding
{
    /**
     * Outermost view of the layout and the one getRoot returns. It is a different view from the
     * inner ConstraintLayout container held below.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ConstraintLayout activityCategoryPickerContainer;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final MaterialButton categoryGenreButton;
    @NonNull
    public final ImageView categorySortingBannerImageview;
    @NonNull
    public final MaterialButton categorySortingButton;
    @NonNull
    public final LinearLayout categorySortingPopulatorContainer;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * This field and productBackgroundLayout are typed as plain View, so callers that need a
     * specific subtype must cast.
     */
    @NonNull
    public final View pageFragmentContainer;
    @NonNull
    public final View productBackgroundLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;


    /**
     * The NonNull marks are not checked at run time, so a null argument is stored as is and only
     * fails later, when the field is used.
     */
    public CategoryPickerBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ConstraintLayout activityCategoryPickerContainer, @NonNull final AppBarLayout appbar, @NonNull final ImageView backgroundImage, @NonNull final MaterialButton categoryGenreButton, @NonNull final ImageView categorySortingBannerImageview, @NonNull final MaterialButton categorySortingButton, @NonNull final LinearLayout categorySortingPopulatorContainer, @NonNull final CollapsingToolbarLayout collapsingToolbar, @NonNull final View pageFragmentContainer, @NonNull final View productBackgroundLayout, @NonNull final Toolbar toolbar, @NonNull final TextView toolbarTitle) {
        this.rootView = rootView;
        this.activityCategoryPickerContainer = activityCategoryPickerContainer;
        this.appbar = appbar;
        this.backgroundImage = backgroundImage;
        this.categoryGenreButton = categoryGenreButton;
        this.categorySortingBannerImageview = categorySortingBannerImageview;
        this.categorySortingButton = categorySortingButton;
        this.categorySortingPopulatorContainer = categorySortingPopulatorContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.pageFragmentContainer = pageFragmentContainer;
        this.productBackgroundLayout = productBackgroundLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Meets the ViewBinding contract by returning the stored coordinator root. It does no lookup
     * and gives back the same instance on every call.
     */
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
