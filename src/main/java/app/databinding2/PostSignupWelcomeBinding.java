/*
 * Holds typed references to one inflated layout: its ConstraintLayout root and five child views.
 * inflate builds the view tree unattached, adds it to the parent when asked, then hands the root
 * to bind. bind looks up each child by id in a fixed order and constructs the binding only when
 * all five are found. Every field is final and set once by the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratebex.android.R;
import com.google.android.material.button.MaterialButton;

/** View binding for post_signup_welcome_fragment, the first screen after sign-up. */
public final class PostSignupWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final FrameLayout welcomeVideo;

  public PostSignupWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull MaterialButton continueButton, @NonNull ProgressBar loadingProgress,
      @NonNull TextView welcomeText, @NonNull FrameLayout welcomeVideo) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.continueButton = continueButton;
    this.loadingProgress = loadingProgress;
    this.welcomeText = welcomeText;
    this.welcomeVideo = welcomeVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostSignupWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root rather than
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.post_signup_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds post_signup_welcome_fragment; a missing view throws, naming its id. */
  @NonNull
  public static PostSignupWelcomeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it holds the first missing id. If
    // button_continue is absent, for example, the later three lookups never run and the message
    // names button_continue.
    int id = R.id.background_image;
    ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
    if (backgroundImage != null) {
      id = R.id.button_continue;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton != null) {
        id = R.id.onboarding_loading_progress;
        ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress != null) {
          id = R.id.welcome;
          TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
          if (welcomeText != null) {
            id = R.id.welcome_video;
            FrameLayout welcomeVideo = ViewBindings.findChildViewById(rootView, id);
            if (welcomeVideo != null) {
              // The cast requires the root passed in to be a ConstraintLayout. Any other view type
              // throws ClassCastException here.
              return new PostSignupWelcomeBinding((ConstraintLayout) rootView, backgroundImage, continueButton,
                  loadingProgress, welcomeText, welcomeVideo);
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
