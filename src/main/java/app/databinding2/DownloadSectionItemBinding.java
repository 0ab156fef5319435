/*
 * Abstract data-binding base for a download section list item. It holds fourteen view references,
 * taken by position in the constructor, and four bindable variables whose setters the concrete
 * subclass implements. inflate inflates the download_section_movie_item layout and returns the
 * concrete binding typed as this class. The superclass gets a count of two observed local fields,
 * which the subclass uses to watch its observable inputs.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.download.DownloadActions;
import app.download10.DownloadContent;
import kotlinx.coroutines.flow.StateFlow;
import app.download2.UiDownloadModel;

/**
 * Stores views and variables only; the generated subclass supplies executeBindings and the setter
 * bodies.
 */
public abstract class DownloadSectionItemBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView episodeDetail;

  @NonNull
  public final LinearLayout expireDate;

  @NonNull
  public final ShapeableImageView status;

  @NonNull
  public final TextView thumbnail;

  @NonNull
  public final ProgressBar title;

  /**
   * Nullable, unlike most of the views, so callers must null-check deleteLayout before use.
   */
  @Nullable
  public final TextView deleteLayout;

  @NonNull
  public final ProgressBar extendLayout;

  @NonNull
  public final ImageView pauseButtonProgressBar;

  @NonNull
  public final ProgressBar playIcon;

  /**
   * Nullable like deleteLayout, so check it for null before use.
   */
  @Nullable
  public final TextView resumeButtonProgressBar;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final ProgressBar size;

  @NonNull
  public final TextView spinnerProgressBar;

  /**
   * The state flow for this item, stored by the subclass setter for use in its bindings.
   */
  @Bindable
  public StateFlow<DownloadContent.DownloadState> mItems;

  /**
   * An observable flag, so the subclass can rebind when the flag changes and not only when it is
   * set.
   */
  @Bindable
  public ObservableBoolean mIsExpired;

  @Bindable
  public DownloadActions mExpiryState;

  @Bindable
  public UiDownloadModel.UiDownloadContent mSelectedItem;

  static {
    // Assigned in a static block, so NONE is not a compile-time constant and is not inlined into
    // callers.
    NONE = 0;
  }

  public DownloadSectionItemBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout rootLayout, TextView deleteLayout, TextView episodeDetail, LinearLayout expireDate,
      ProgressBar extendLayout, ImageView pauseButtonProgressBar, ProgressBar playIcon,
      TextView resumeButtonProgressBar, TextView secondaryTitle, ProgressBar size,
      TextView spinnerProgressBar, ShapeableImageView status, TextView thumbnail,
      ProgressBar title) {
    // The 2 reserves two observed-field slots in the superclass for the subclass to register
    // listeners in.
    super((Object) _bindingComponent, _root, 2);
    // The parameters come in a different order from the field declarations, so the subclass must
    // pass views exactly in constructor order.
    this.rootLayout = rootLayout;
    this.deleteLayout = deleteLayout;
    this.episodeDetail = episodeDetail;
    this.expireDate = expireDate;
    this.extendLayout = extendLayout;
    this.pauseButtonProgressBar = pauseButtonProgressBar;
    this.playIcon = playIcon;
    this.resumeButtonProgressBar = resumeButtonProgressBar;
    this.secondaryTitle = secondaryTitle;
    this.size = size;
    this.spinnerProgressBar = spinnerProgressBar;
    this.status = status;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  /**
   * Implemented by the subclass; null is accepted for this and the other three setters.
   */
  public abstract void setItems(
      @Nullable StateFlow<DownloadContent.DownloadState> Items);

  public abstract void setExpiryState(@Nullable DownloadActions ExpiryState);

  public abstract void setIsExpired(@Nullable ObservableBoolean IsExpired);

  public abstract void setSelectedItem(
      @Nullable UiDownloadModel.UiDownloadContent SelectedItem);

  /** Inflates download_section_movie_item; the binding mapper builds the concrete binding. */
  @NonNull
  public static DownloadSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The null component uses the default binding component, and attachToRoot true adds the
    // inflated view to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.download_section_movie_item, root, attachToRoot, null);
  }
}
