/*
 * Holds three child views of a FrameLayout-rooted layout and builds itself from an already
 * inflated view tree. bind looks up each child by id in a fixed order and passes the found views
 * to the constructor, which stores them in final fields. getRoot returns the FrameLayout so
 * callers can attach or size the whole block. Nothing changes after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding with a FrameLayout root. The description text, the button and the card are exposed
 * as fields.
 */
public final class BlockDescriptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton soltadorButton;

  /** The card inside the root, which the adapter sizes to the screen. */
  @NonNull
  public final ConstraintLayout soltadorRoot;

  /**
   * Arguments are stored by position, not by parameter name. The third argument, the
   * ConstraintLayout, becomes soltadorRoot, and the fourth, the MaterialButton, becomes
   * soltadorButton; bind passes them in that order.
   */
  public BlockDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blockDescription, @NonNull ConstraintLayout logoLottie,
      @NonNull MaterialButton soltadorRoot) {
    this.rootView = rootView;
    this.descriptionText = blockDescription;
    this.soltadorButton = soltadorRoot;
    this.soltadorRoot = logoLottie;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds short_clips_block_layout; a missing view throws, naming its id.
   */
  @NonNull
  public static BlockDescriptionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, and a null result falls straight through to the throw.
    // So id still names the view that was missing: if logo_lottie is absent, the message names
    // logo_lottie, not block_description.
    int id = ViewIds.block_description;
    TextView blockDescription = ViewBindings.findChildViewById(rootView, id);
    if (blockDescription != null) {
      id = ViewIds.logo_lottie;
      ConstraintLayout logoLottie = ViewBindings.findChildViewById(rootView, id);
      if (logoLottie != null) {
        id = ViewIds.soltador_root;
        MaterialButton soltadorRoot = ViewBindings.findChildViewById(rootView, id);
        if (soltadorRoot != null) {
          // The root is cast to FrameLayout only after all three children were found; a root of
          // another type throws ClassCastException here instead of the missing-view exception.
          return new BlockDescriptionBinding((FrameLayout) rootView, blockDescription, logoLottie, soltadorRoot);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
