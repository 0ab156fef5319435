/*
 * Inflates the TV login layout and finds its brand image, email and password fields, login button,
 * message, code text, switch button and loading view. It connects the buttons to a LoginFragment.
 * setFragment wires the login click, the login long click and the switch-to-form click, and
 * setLoading toggles the spinner and the login button together. Each click asks the fragment for a
 * new callbacks object, so no callbacks are cached here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratebex.android.R;
import com.bratebex.android.features.login.LoginFragment;

/**
 * View binding for R.layout.fragment_login, the TV login: the brand, the email and password form,
 * the device code with its message, the switch back to the form and the loading spinner.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView pageBrand;
  @NonNull
  public final EditText editEmail;
  @NonNull
  public final EditText editPassword;
  @NonNull
  public final Button buttonLogin;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView fragmentLoginCodeTv;
  @NonNull
  public final Button fragmentLoginSwitchToTraditionalBtn;
  /**
   * Shown or hidden by setLoading.
   */
  @NonNull
  public final View fragmentLoginLoading;

  private FragmentLoginBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.pageBrand = rootView.findViewById(R.id.page_brand);
    this.editEmail = rootView.findViewById(R.id.edit_email);
    this.editPassword = rootView.findViewById(R.id.edit_password);
    this.buttonLogin = rootView.findViewById(R.id.button_login);
    this.messageText = rootView.findViewById(R.id.message_text);
    this.fragmentLoginCodeTv = rootView.findViewById(R.id.fragment_login_code_tv);
    this.fragmentLoginSwitchToTraditionalBtn = rootView.findViewById(R.id.fragment_login_switch_to_traditional_btn);
    this.fragmentLoginLoading = rootView.findViewById(R.id.fragment_login_loading);
  }

  /** The screen the buttons act for (through its callbacks). */
  public void setFragment(@Nullable LoginFragment fragment) {
    // A null fragment clears all three handlers, including the long click, and returns before any
    // wiring.
    if (fragment == null) {
      buttonLogin.setOnClickListener(null);
      buttonLogin.setOnLongClickListener(null);
      fragmentLoginSwitchToTraditionalBtn.setOnClickListener(null);
      return;
    }
    // createCallbacks runs on each click rather than once here, so every press gets callbacks
    // built from the fragment at that moment.
    buttonLogin.setOnClickListener(v -> fragment.createCallbacks().onLoginClicked());
    // The result of onLoginLongClicked becomes the listener's return value, which tells the view
    // whether the long press was consumed.
    buttonLogin.setOnLongClickListener(v -> fragment.createCallbacks().onLoginLongClicked());
    fragmentLoginSwitchToTraditionalBtn.setOnClickListener(v -> fragment.createCallbacks().onSwitchToFormClicked());
  }

  /** While loading, the spinner shows and the login button cannot be pressed. */
  public void setLoading(boolean loading) {
    // Example: setLoading(true) makes the spinner VISIBLE and disables the button;
    // setLoading(false) sets the spinner GONE and enables the button again.
    fragmentLoginLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    buttonLogin.setEnabled(!loading);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates fragment_tv_login against parent for its layout parameters. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentLoginBinding(root);
  }
}
