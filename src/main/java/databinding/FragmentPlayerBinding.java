/*
 * Binds the player layout through the data-binding runtime instead of inflating it. The
 * constructor receives an already inflated root, finds ten views by id and binds the included
 * track picker as a nested binding. The layout has no variables or observed fields, so binding
 * passes, invalidation and pending checks are all delegated to the nested subsAudioPickerLayout
 * binding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ConstraintBinding;
import com.bratebex.android.R;

/**
 * Data binding for R.layout.fragment_player: the bottom overlay with the title, cover image, info
 * button and controls, the surface touch area, the loading spinner and the included track picker.
 * The layout declares no variables, so there is nothing to bind; the views are found by id.
 */
public class FragmentPlayerBinding extends ViewDataBinding {
  @NonNull
  public final View overlayBottom;
  @NonNull
  public final View playerControlsButtons;
  @NonNull
  public final View bottomGuideline;
  @NonNull
  public final ImageView playerCoverImage;
  @NonNull
  public final ImageView playerInfoButton;
  @NonNull
  public final View playerProductTitleLayout;
  @NonNull
  public final TextView playerProductTitle;
  @NonNull
  public final TextView playerProductSecondaryTitle;
  @NonNull
  public final View videoIsLoadingProgressbar;
  @NonNull
  public final View viewStubSurfaceview;
  /** The included subs_audio_picker layout's binding; its container is the track picker. */
  @NonNull
  public final ConstraintBinding subsAudioPickerLayout;

  /**
   * Passes zero local fields because nothing here is observed, then tags the root so the
   * data-binding runtime can find this binding from the view.
   */
  public FragmentPlayerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this((Object) component, root, 0);
    setRootTag(root);
  }

  /**
   * Protected constructor that takes the field count explicitly; the public one passes zero.
   */
  protected FragmentPlayerBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
    this.overlayBottom = root.findViewById(R.id.overlay_bottom);
    this.playerControlsButtons = root.findViewById(R.id.player_controls_buttons);
    this.bottomGuideline = root.findViewById(R.id.player_controls_bottom_guideline);
    this.playerCoverImage = root.findViewById(R.id.player_cover_image);
    this.playerInfoButton = root.findViewById(R.id.player_info_button);
    this.playerProductTitleLayout = root.findViewById(R.id.player_product_title_layout);
    this.playerProductTitle = root.findViewById(R.id.player_product_title);
    this.playerProductSecondaryTitle = root.findViewById(R.id.player_product_secondary_title);
    this.videoIsLoadingProgressbar = root.findViewById(R.id.video_is_loading_progressbar);
    this.viewStubSurfaceview = root.findViewById(R.id.view_stub_surfaceview);
    // The included layout's root view is bound as its own data binding of type ConstraintBinding.
    this.subsAudioPickerLayout = DataBindingUtil.bind(root.findViewById(R.id.subs_audio_picker_layout));
  }

  @Override
  protected void executeBindings() {
    // The layout has no expressions of its own, so a binding pass only runs the nested binding's
    // pending work.
    executeBindingsOn(subsAudioPickerLayout);
  }

  @Override
  public void invalidateAll() {
    // Marks the nested binding dirty first, then schedules a rebind of this one, which reaches the
    // nested binding again through executeBindings.
    subsAudioPickerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending state comes only from the nested binding, since this layout has none of its own.
    return subsAudioPickerLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every id, because the layout declares no variables to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, so no field change is handled here.
    return false;
  }
}
