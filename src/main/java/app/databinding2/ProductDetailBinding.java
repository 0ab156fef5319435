/*
 * Abstract data-binding base for the product detail screen, built from the fragment_product
 * layout. The constructor keeps fourteen view references, passed by position, and tells the
 * superclass there is one observed local field. setViewModel is the single binding input; the
 * concrete subclass implements it along with the binding logic. inflate returns that subclass
 * typed as this class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.databinding.ProductDetailView;
import app.resources.LayoutIds;

/**
 * Only views and the bindable view model live here; the generated subclass supplies the binding
 * logic.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView appbar;

  @NonNull
  public final ProgressBar backdrop;

  @NonNull
  public final CollapsingToolbarLayout backdropProgressBar;

  /**
   * Typed as plain View, like productBackgroundLayout and the two gradient fields, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View collapsingToolbar;

  @NonNull
  public final CoordinatorLayout includeRequestCallback;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final View productBackgroundLayout;

  @NonNull
  public final View productImageBottomGradient;

  @NonNull
  public final View productImageOverlay;

  @NonNull
  public final RecyclerView productImageTopGradient;

  @NonNull
  public final Toolbar productRecyclerview;

  @NonNull
  public final TextView toolbar;

  @NonNull
  public final FrameLayout toolbarTitle;

  /**
   * Set through setViewModel; the subclass reads it when it binds the layout.
   */
  @Bindable
  public ProductDetailView mViewModel;

  static {
    NONE = 0;
  }

  public ProductDetailBinding(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar,
      ImageView appbar, ProgressBar backdrop, CollapsingToolbarLayout backdropProgressBar,
      View collapsingToolbar, CoordinatorLayout includeRequestCallback,
      ConstraintLayout mainContent, View productBackgroundLayout, View productImageBottomGradient,
      View productImageOverlay, RecyclerView productImageTopGradient, Toolbar productRecyclerview,
      TextView toolbar, FrameLayout toolbarTitle) {
    // The 1 reserves one observed-field slot in the superclass for the subclass to use.
    super((Object) _bindingComponent, _root, 1);
    // Fields take the constructor parameters in declaration order, so the subclass must pass the
    // views in exactly this order.
    this.appBar = appBar;
    this.appbar = appbar;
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
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implemented by the subclass; a null view model is accepted.
   */
  public abstract void setViewModel(@Nullable ProductDetailView ViewModel);

  /** Inflates fragment_product; the binding mapper builds the concrete binding. */
  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means the default binding component is used; attachToRoot controls whether
    // the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_product, root, attachToRoot, null);
  }
}
