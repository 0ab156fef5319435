/*
 * Wraps the inflated cw_actions layout, looks up its three text views and four buttons once in the
 * constructor, and lets a CwActionsListener drive the buttons. Callers create it through inflate,
 * then call setView to wire or clear the click handlers, and use getRoot to place the view on
 * screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

import homescreen.CwActionsListener;

/**
 * View binding for R.layout.cw_actions, the TV continue-watching overlay: the title, its status,
 * and four buttons: resume and restart (the first two), remove from the list or resume
 * (primary), and go to the series or play another (secondary).
 */
public final class CwActionsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; every other field is a child found under it.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView productTitle;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView cwActionsProductSubtitle;
  @NonNull
  public final Button focusFirst;
  @NonNull
  public final Button focusSecond;
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final Button secondaryButton;

  /**
   * Each lookup runs once. The ids must exist in cw_actions, because findViewById returns null for
   * an id it cannot find.
   */
  private CwActionsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.productTitle = rootView.findViewById(R.id.cw_actions_product_title);
    this.statusText = rootView.findViewById(R.id.cw_actions_status_text);
    this.cwActionsProductSubtitle = rootView.findViewById(R.id.cw_actions_product_subtitle);
    this.focusFirst = rootView.findViewById(R.id.cw_actions_resume);
    this.focusSecond = rootView.findViewById(R.id.cw_actions_restart);
    this.primaryButton = rootView.findViewById(R.id.cw_actions_primary);
    this.secondaryButton = rootView.findViewById(R.id.cw_actions_secondary);
  }

  /** Connects the buttons to [view]'s actions. */
  public void setView(@Nullable CwActionsListener view) {
    // A null listener clears the handlers on all four buttons. Otherwise each lambda captures this
    // listener, so a later setView call replaces every handler: focusFirst resumes, focusSecond
    // restarts, primary removes from continue watching, secondary goes to the product.
    focusFirst.setOnClickListener(view == null ? null : v -> view.onResumeProgress());
    focusSecond.setOnClickListener(view == null ? null : v -> view.onRestartProgress());
    primaryButton.setOnClickListener(view == null ? null : v -> view.onRemoveFromContinueWatching());
    secondaryButton.setOnClickListener(view == null ? null : v -> view.onGoToProduct());
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CwActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater take layout parameters from
    // parent without adding the view; addView below attaches it only when asked. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cw_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CwActionsBinding(root);
  }
}
