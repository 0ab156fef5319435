/*
 * Binds a single product promo block. executeBindings copies the product's synopsis, title and
 * upcoming info into its views and three child bindings, then runs four child bindings. A
 * dirty-flag bitmask, guarded by synchronized(this), records what changed: setProduct sets the
 * product bit, change events from child bindings set their own bits, and invalidateAll replaces
 * the whole mask.
 */
package app.databinding2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;

public final class StoreSinglePromoBlockItemBindingSw720dpImpl extends StoreSinglePromoBlockItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes.setIncludes(0,
        new String[] {"layout_product_upcoming_holder", "product_metadata_flex_info", "promo_action_layout"},
        new int[] {6, 7, 8},
        new int[] {LayoutIds.layout_product_upcoming_holder, LayoutIds.product_metadata_flex_info, LayoutIds.promo_action_layout});
    sIncludes.setIncludes(1, 
        new String[] {"volume_image"},
        new int[] {5},
        new int[] {LayoutIds.volume_image});
    // Maps view ids to their slots in the same 12-entry view array, covering slots 4, 9, 10 and
    // 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.include_single_product_promo_imageview, 4);
    sViewsWithIds.put(ViewIds.guideline, 9);
    sViewsWithIds.put(ViewIds.view_bottom_gradient, 10);
    sViewsWithIds.put(ViewIds.watched_progress_complete, 11);
  }
  /* flag mapping
        flag 0 (0x1L): checkBox
        flag 1 (0x2L): titleBlock
        flag 2 (0x4L): singleProductPromoImageview
        flag 3 (0x8L): promoActionLayout
        flag 4 (0x10L): product
        flag 5 (0x20L): invalidate all
    flag mapping end*/
  public long mDirtyFlags;

  public StoreSinglePromoBlockItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root,
      TextView title, ProductButtonsBinding titleBlock, View guideline,
      UpcomingEventBinding promoActionLayout, ImdbRatingBinding singleProductPromoImageview,
      ConstraintLayout upcomingHolder, ConstraintLayout singlePromoLayout,
      TextView singleProductPromoVideo, ImageView viewBottomGradient, CheckBoxBinding checkBox,
      ImageView watchedProgressComplete) {
    super(bindingComponent, root, title, titleBlock, guideline, promoActionLayout, singleProductPromoImageview, upcomingHolder, singlePromoLayout, singleProductPromoVideo, viewBottomGradient, checkBox, watchedProgressComplete);
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and zeroed in one locked step. A change flagged while this pass runs is
    // therefore kept for the next pass instead of being cleared.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VPProduct product = mProduct;
    // Selects the product bit (0x10) and the invalidate-all bit (0x20). After setProduct, 0x10 &
    // 0x30 = 0x10, so the product views refresh. A child change such as 0x2 gives 0x2 & 0x30 = 0,
    // so they are skipped.
    long productDirty = dirtyFlags & 0x30L;
    String synopsis = null;
    String upcomingInfo = null;
    boolean hasUpcomingInfo = false;
    String title = null;
    if (productDirty != 0) {
      // product may be null here. Only getTitle is guarded, and the extension helpers receive
      // product as is.
      upcomingInfo = ProductExtensionsKt.getUpcomingInfo(product);
      hasUpcomingInfo = ProductExtensionsKt.getHasUpcomingInfo(product);
      synopsis = ProductExtensionsKt.getSynopsis(product);
      if (product != null) {
        title = product.getTitle();
      }
    }
    if (productDirty != 0) {
      TextViewBindingAdapter.setText(super.title, synopsis);
      description.setProduct(product);
      promoActionLayout.setUpcomingText(upcomingInfo);
      promoActionLayout.setUpcomingVisibility(hasUpcomingInfo);
      singleProductPromoImageview.setProduct(product);
      TextViewBindingAdapter.setText(singleProductPromoVideo, title);
    }
    // Child bindings run on every pass, whatever the flags, so their own pending changes are
    // applied too.
    executeBindingsOn(titleBlock);
    executeBindingsOn(promoActionLayout);
    executeBindingsOn(singleProductPromoImageview);
    executeBindingsOn(description);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The block is pending if its own flags are non-zero or if any of the four children reports
    // pending bindings.
    if (titleBlock.hasPendingBindings()) {
        return true;
    }
    if (promoActionLayout.hasPendingBindings()) {
        return true;
    }
    if (singleProductPromoImageview.hasPendingBindings()) {
        return true;
    }
    if (description.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any set bits with 0x20. The 0x30 mask in executeBindings
        // treats that like a product change, so the next pass rebinds every product view.
        mDirtyFlags = 0x20L;
    }
    titleBlock.invalidateAll();
    promoActionLayout.invalidateAll();
    singleProductPromoImageview.invalidateAll();
    description.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 to 3 match flags 0 to 3 in the mapping. Any other id, or a fieldId other than
    // 0 in the handlers, returns false and marks nothing.
    switch (localFieldId) {
      case 0:
        return onChangeCheckBox((CheckBoxBinding) object, fieldId);
      case 1:
        return onChangeTitleBlock((ProductButtonsBinding) object, fieldId);
      case 2:
        return onChangeSingleProductPromoImageview((ImdbRatingBinding) object, fieldId);
      case 3:
        return onChangePromoActionLayout((UpcomingEventBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeCheckBox(CheckBoxBinding titleBlock, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitleBlock(ProductButtonsBinding description, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSingleProductPromoImageview(ImdbRatingBinding singleProductPromoImageview, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePromoActionLayout(UpcomingEventBinding promoActionLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (69 == variableId) {
      setProduct((VPProduct) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProduct(@Nullable VPProduct Product) {
    // The field is stored before the flag is set and the rebind requested, so the pass that
    // follows reads the new product. notifyPropertyChanged uses the same id 69 that setVariable
    // accepts.
    this.mProduct = Product;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBlock.setLifecycleOwner(lifecycleOwner);
    promoActionLayout.setLifecycleOwner(lifecycleOwner);
    singleProductPromoImageview.setLifecycleOwner(lifecycleOwner);
    description.setLifecycleOwner(lifecycleOwner);
  }
}
