/*
 * Inflates the verification-email-sent layout and exposes its description, email text, loading
 * view and resend button. All four are found in inflate and passed to a public constructor that
 * only stores them. No text, visibility or click handling is set here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;

/**
 * View binding for R.layout.household_email_sent: the TV "verification email sent" screen.
 */
public final class HouseholdEmailSentBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView description;
  @NonNull
  public final TextView emailText;
  /**
   * A plain View; callers toggle its visibility themselves.
   */
  @NonNull
  public final View emailSentLoading;
  @NonNull
  public final Button resendButton;

  public HouseholdEmailSentBinding(@NonNull View rootView, @NonNull TextView description, @NonNull TextView emailText, @NonNull View emailSentLoading, @NonNull Button resendButton) {
    this.rootView = rootView;
    this.description = description;
    this.emailText = emailText;
    this.emailSentLoading = emailSentLoading;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseholdEmailSentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.household_email_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Ids map in order to description, email text, loading view and resend button. A true
    // attachToParent needs a non-null parent.
    return new HouseholdEmailSentBinding((View) root, root.findViewById(R.id.household_description), root.findViewById(R.id.household_email_text), root.findViewById(R.id.household_email_sent_loading), root.findViewById(R.id.household_resend_button));
  }
}
