/*
 * Abstract data binding for a layout whose only referenced view is a VPTveRecyclerView. It
 * declares no variables and reserves no observable slots.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.vc2.view.extensions.VPTveRecyclerView;

public abstract class TveRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final VPTveRecyclerView recyclerView;

  public TveRecyclerBinding(DataBindingComponent _bindingComponent, View _root,
      VPTveRecyclerView recyclerView) {
    super((Object) _bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

}
