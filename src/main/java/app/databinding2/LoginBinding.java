/*
 * Declares the abstract data-binding base for a login screen with eight views and no bindable
 * variables, so a subclass only has views to fill. The views are two buttons, two EditTexts, a
 * progress bar, a constraint layout and two image views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button loginButtonSecond;
    @NonNull
    public final Button loginButton;
    /**
     * Go by the field types rather than the names. For example, loginButtonLayout is an image view
     * and loginNewUserLayout is a ConstraintLayout; loginEmailInput is the
     * username field.
     */
    @NonNull
    public final AppCompatImageView loginButtonLayout;
    @NonNull
    public final ConstraintLayout loginNewUserLayout;
    @NonNull
    public final EditText loginLoginLayout;
    @NonNull
    public final ProgressBar loginNewUserIcon;
    @NonNull
    public final EditText loginEmailInput;
    @NonNull
    public final ImageView loginNewUserText;

    /**
     * Parameters are positional and stored in declaration order. The two Button parameters share a
     * type, as do the two EditText parameters, so swapping either pair still compiles.
     */
    public LoginBinding(final DataBindingComponent bindingComponent, final View root,
                           final Button loginButtonSecond, final Button loginButton,
                           final AppCompatImageView loginButtonLayout,
                           final ConstraintLayout loginNewUserLayout,
                           final EditText loginLoginLayout, final ProgressBar loginNewUserIcon,
                           final EditText loginEmailInput, final ImageView loginNewUserText) {
        // No observed local fields are tracked, since the class has no bindable variables.
        super((Object) bindingComponent, root, 0);

        this.loginButtonSecond = loginButtonSecond;
        this.loginButton = loginButton;
        this.loginButtonLayout = loginButtonLayout;
        this.loginNewUserLayout = loginNewUserLayout;
        this.loginLoginLayout = loginLoginLayout;
        this.loginNewUserIcon = loginNewUserIcon;
        this.loginEmailInput = loginEmailInput;
        this.loginNewUserText = loginNewUserText;
    }
}
