/*
 * Abstract data-binding base for a product download bottom-sheet layout. It holds a VPProduct and
 * a StateFlow of download states as bindable fields, and a concrete subclass implements the two
 * setters. The caller passes the number of observable slots to the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.vc2.model.VPProduct;

import app.download10.DownloadContent;
import kotlinx.coroutines.flow.StateFlow;

public abstract class BottomSheetProductDownloadLayoutBinding extends ViewDataBinding {
  @Bindable
  public StateFlow<DownloadContent.DownloadState> mProductObservable;

  @Bindable
  public VPProduct mProduct;

  public BottomSheetProductDownloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProductObservable(
      @Nullable StateFlow<DownloadContent.DownloadState> productObservable);

  public abstract void setProduct(@Nullable VPProduct product);

}
