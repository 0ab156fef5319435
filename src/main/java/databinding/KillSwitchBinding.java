/*
 * Holds the views of the kill_switch layout: a LinearLayout root with a title, a description and
 * two buttons. inflate is the only way to build one. It inflates the layout, adds it to the parent
 * if asked, then finds each child by id and passes them all to the private constructor. Callers
 * then read the views as fields.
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
 * View binding for R.layout.kill_switch: title, description and the two buttons.
 */
public final class KillSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView description;
  @NonNull
  public final Button button;
  @NonNull
  public final Button button0;

  private KillSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView description, @NonNull Button button, @NonNull Button button0) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.button = button;
    this.button0 = button0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KillSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach=false still lets parent supply layout params, and it makes inflate return the
    // layout's root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.kill_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new KillSwitchBinding((LinearLayout) root, root.findViewById(R.id.title),
        root.findViewById(R.id.description), root.findViewById(R.id.button),
        root.findViewById(R.id.button0));
  }
}
