/*
 * Inflates a dialog layout with one message and one button and exposes the message text and action
 * button. No click handling is set here, so callers attach their own listener to actionButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.fragment_dialog: a message with one action button below it.
 */
public final class FragmentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final Button actionButton;

  private FragmentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a LinearLayout. The camel-case ids messageText and actionButton are looked
    // up here and passed to the constructor.
    return new FragmentDialogBinding((LinearLayout) root, root.findViewById(R.id.messageText),
        root.findViewById(R.id.actionButton));
  }
}
