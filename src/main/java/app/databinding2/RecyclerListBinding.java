/*
 * Holds the one RecyclerView of a list layout, received as viewlistRecyclerView and exposed as
 * gridVerticalRecycler, with no bindable variables and no tracked local fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final RecyclerView gridVerticalRecycler;

  public RecyclerListBinding(DataBindingComponent bindingComponent, View root,
      RecyclerView viewlistRecyclerView) {
    super((Object) bindingComponent, root, 0);
    this.gridVerticalRecycler = viewlistRecyclerView;
  }
}
