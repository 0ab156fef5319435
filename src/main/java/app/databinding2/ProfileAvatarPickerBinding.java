/*
 * View binding for the profile avatar picker. It holds the ConstraintLayout root and eight child
 * views as final fields, set once by the constructor: an avatar carousel, a name input, a close
 * image, two message texts, a progress text, an error button and a progress bar.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

// Databinding
public final class ProfileAvatarPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DiscreteScrollView avatarRecycler;
    @NonNull
    public final EditText addProfileInput;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView ageLimitText;
    @NonNull
    public final TextView loadAvatarMessage;
    @NonNull
    public final MaterialButton nameErrorButton;
    @NonNull
    public final ProgressBar profileNameProgress;

    /**
     * Arguments are matched by position and type, not by parameter name. The ProgressBar named
     * profileNameEditText becomes profileNameProgress, the MaterialButton named
     * profileNameErrorText becomes nameErrorButton, and the TextView named progressBar becomes
     * progressText.
     */
    public ProfileAvatarPickerBinding(@NonNull ConstraintLayout rootView, @NonNull DiscreteScrollView avatarRecycler,
            @NonNull ImageView imgClose, @NonNull TextView profileAddAgeLimitText, @NonNull EditText profileAddView,
            @NonNull TextView profileLoadAvatarMessage, @NonNull ProgressBar profileNameEditText,
            @NonNull MaterialButton profileNameErrorText, @NonNull TextView progressBar) {
        this.rootView = rootView;
        this.avatarRecycler = avatarRecycler;
        this.closeImage = imgClose;
        this.ageLimitText = profileAddAgeLimitText;
        this.addProfileInput = profileAddView;
        this.loadAvatarMessage = profileLoadAvatarMessage;
        this.profileNameProgress = profileNameEditText;
        this.nameErrorButton = profileNameErrorText;
        this.progressText = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the ConstraintLayout passed first to the constructor.
        return rootView;
    }
}
