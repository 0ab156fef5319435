/*
 * Abstract data-binding base for a subtitle track row bound to one TextView. It declares bindable
 * variables for a display name, a selected flag, a subtitle track and an observable field holding
 * the selected track, and a subclass implements their setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;

public abstract class SubtitleTrackBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final TextView textView;

  @Bindable
  public ObservableField<ContentMetadataModel.SubtitleTrack> mSelectedTrackField;

  @Bindable
  public String mDisplayName;

  @Bindable
  public ContentMetadataModel.SubtitleTrack mSelectedTrack;

  /**
   * A boxed Boolean, so besides true and false it can also be null.
   */
  @Bindable
  public Boolean mSelected;

  public SubtitleTrackBinding(DataBindingComponent _bindingComponent, View _root, TextView textView) {
    // One local slot is reserved, which allows a single observable registration.
    super((Object) _bindingComponent, _root, 1);
    this.textView = textView;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setDisplayName(@Nullable String displayName);

  public abstract void setSelectedTrackField(
      @Nullable ObservableField<ContentMetadataModel.SubtitleTrack> selectedTrackField);

  public abstract void setSelectedTrack(@Nullable ContentMetadataModel.SubtitleTrack selectedTrack);

}
