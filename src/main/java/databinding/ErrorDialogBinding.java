/*
 * Turns an ErrorUiModel into the error dialog's texts and forwards retry and dismiss clicks to an
 * ErrorDialogActions. The click handlers are installed once in the constructor and read the
 * listener field on each click, so setListener works whether it is called before or after
 * inflation and applies to the next click. setErrorUiModel stores the model and pushes it into the
 * views in one step.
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
import com.bratebex.features.error.ErrorUiModel;

import errordialog.ErrorDialogActions;

/**
 * Binding for R.layout.error_dialog. Setting the error fills title, message, error code and the
 * retry button's text (the button is hidden without an action text); the listener receives the
 * clicks of the retry and dismiss buttons.
 */
public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView message;
  @NonNull
  public final TextView errorCode;
  @NonNull
  public final Button retryButton;
  @NonNull
  public final Button dismissButton;
  /**
   * Last model passed to setErrorUiModel, kept so getErrorUiModel can return it.
   */
  @Nullable
  private ErrorUiModel errorUiModel;
  /**
   * Read at click time. While it is null, clicks on either button do nothing.
   */
  @Nullable
  private ErrorDialogActions listener;

  private ErrorDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.message = rootView.findViewById(R.id.message);
    this.errorCode = rootView.findViewById(R.id.error_code);
    this.retryButton = rootView.findViewById(R.id.retry_button);
    this.dismissButton = rootView.findViewById(R.id.dismiss_button);
    // Each handler checks the field on every click instead of capturing a listener, so replacing
    // or clearing the listener needs no re-wiring.
    retryButton.setOnClickListener(v -> {
      if (listener != null) {
        listener.onRetry();
      }
    });
    dismissButton.setOnClickListener(v -> {
      if (listener != null) {
        listener.onDismissed();
      }
    });
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public ErrorUiModel getErrorUiModel() {
    return errorUiModel;
  }

  public void setErrorUiModel(@Nullable ErrorUiModel errorUiModel) {
    this.errorUiModel = errorUiModel;
    // A null model blanks all three texts and the retry label.
    title.setText(errorUiModel == null ? null : errorUiModel.getTitle());
    message.setText(errorUiModel == null ? null : errorUiModel.getMessage());
    errorCode.setText(errorUiModel == null ? null : errorUiModel.getErrorCode());
    String actionText = errorUiModel == null ? null : errorUiModel.getActionText();
    retryButton.setText(actionText);
    // Only a null action text hides the button. When actionText is null the button is GONE, but an
    // empty string still leaves an empty, clickable button visible.
    retryButton.setVisibility(actionText == null ? View.GONE : View.VISIBLE);
  }

  @Nullable
  public ErrorDialogActions getListener() {
    return listener;
  }

  public void setListener(@Nullable ErrorDialogActions listener) {
    this.listener = listener;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new ErrorDialogBinding((LinearLayout) root);
  }
}
