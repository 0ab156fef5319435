/*
 * Binds the loading_dialog layout. inflate inflates it against the parent without attaching, adds
 * it to the parent if asked, and finds the message TextView by id. It hands the FrameLayout root
 * and the message view to the private constructor, and getRoot returns that FrameLayout wherever a
 * ViewBinding is expected.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.loading_dialog: a spinner with a message below it.
 */
public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TextView message;

  private LoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView on it throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return new LoadingDialogBinding((FrameLayout) root, root.findViewById(R.id.message));
  }
}
