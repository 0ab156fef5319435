/*
 * Binding for a layout whose root is itself a MaterialTextView. It holds the root and the header
 * text view, and getRoot returns the root.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class SelectableListHeaderBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView selectableListHeader;

  public SelectableListHeaderBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView selectableListHeader) {
    this.rootView = rootView;
    this.selectableListHeader = selectableListHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
