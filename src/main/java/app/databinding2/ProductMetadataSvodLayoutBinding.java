/*
 * Declares the views of a product metadata layout: a guideline, three nested bindings and three
 * text views. It also declares five bindable variables: a download UI listener, two StateFlow
 * streams (download state and download actions), a product detail model and a page listener. A
 * concrete subclass implements the five abstract setters, and those setters are how callers pass
 * these values to the binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.databinding.ProductDetailView;
import app.download10.DownloadContent;
import app.download2.UiDownloadModel;
import app.download8.DownloadUIListener;
import kotlinx.coroutines.flow.StateFlow;
import product.ui.ProductPageListener;

public abstract class ProductMetadataSvodLayoutBinding extends ViewDataBinding {

  // views
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ProductMetadataSvodActionsBinding guidelineHelper;
  @NonNull
  public final NumberGridBinding metadataActionInclude;
  @NonNull
  public final ImdbBadgeBinding metadataFields;
  @NonNull
  public final TextView metadataInfo;
  @NonNull
  public final TextView productBadgeInfo;
  @NonNull
  public final MaterialTextView productGenre;
  // variables
  @Bindable
  public DownloadUIListener imageModel;
  /**
   * This field holds the stream itself rather than a current value. How and when states are read
   * from it is up to the subclass.
   */
  @Bindable
  public StateFlow<DownloadContent.DownloadState> progressFlow;
  @Bindable
  public StateFlow<UiDownloadModel.UiDownloadContent> actionsFlow;
  @Bindable
  public ProductDetailView metadataModel;
  @Bindable
  public ProductPageListener contentModel;
  // values
  public static final int DEFAULT_INDEX = 0;

  public ProductMetadataSvodLayoutBinding(DataBindingComponent bindingComponent, View root,
      Guideline productMetadataGuideline, ProductMetadataSvodActionsBinding productMetadataGuidelineHelper,
      NumberGridBinding productMetadataNumberGridLayout,
      ImdbBadgeBinding productMetadataNumberGridLayoutMetadataFields,
      TextView productStarMetaData, TextView productTitle, MaterialTextView productTitleDescription) {
    // Six local fields are reserved for change tracking. The subclass decides which observables or
    // nested bindings fill them.
    super((Object) bindingComponent, root, 6);
    this.guideline = productMetadataGuideline;
    this.guidelineHelper = productMetadataGuidelineHelper;
    this.metadataActionInclude = productMetadataNumberGridLayout;
    this.metadataFields = productMetadataNumberGridLayoutMetadataFields;
    this.metadataInfo = productStarMetaData;
    // The view passed as productTitle is stored in productBadgeInfo, and productTitleDescription
    // is stored in productGenre. Code that reads these views must use the field names, not the
    // constructor parameter names.
    this.productBadgeInfo = productTitle;
    this.productGenre = productTitleDescription;
  }

  /**
   * The annotations allow null for each of these five setters.
   */
  public abstract void setContent(@Nullable ProductPageListener contentModel);

  public abstract void setImage(@Nullable DownloadUIListener imageModel);

  public abstract void setProgress(@Nullable StateFlow<DownloadContent.DownloadState> progressFlow);

  public abstract void setActions(@Nullable StateFlow<UiDownloadModel.UiDownloadContent> actionsFlow);

  public abstract void setMetadata(@Nullable ProductDetailView metadataModel);
}
