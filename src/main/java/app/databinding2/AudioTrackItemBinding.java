/*
 * Binds one audio-track row, putting a label and a selected state on the single inherited TextView
 * trackNameView. Each setter stores its value in an inherited field, sets one bit in mDirtyFlags,
 * notifies the property and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock, then updates only the view attributes whose inputs changed. The selected
 * state compares the language code of the track held in the observable field with the language
 * code of this row's track. A change inside that field sets the same bit again through
 * onFieldChange.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.bratebex.android.player.session.metadataengine.ContentMetadataModel;

public final class AudioTrackItemBinding extends AudioTrackBinding {
  /**
   * Dirty bits: 0x1 is the observable track field, 0x2 the label, 0x4 this row's track and 0x8 a
   * full invalidation. The value is read and written only inside synchronized(this).
   */
  public long mDirtyFlags;

  public AudioTrackItemBinding(DataBindingComponent bindingComponent, View root,
      TextView trackNameView) {
    super(bindingComponent, root, trackNameView);
  }

  @Override
  public final void setLabel(@Nullable String Label) {
    this.mLabel = Label;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public final void setAudioTrackField(@Nullable ObservableField<ContentMetadataModel.AudioTrack> AudioTrackField) {
    // Registering in local slot 0 makes later changes in this field arrive at onFieldChange with
    // localFieldId 0.
    updateRegistration(0, AudioTrackField);
    this.mAudioTrackField = AudioTrackField;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The ids passed to notifyPropertyChanged in these setters (15, 88, 103) are the same ids that
    // setVariable dispatches on.
    notifyPropertyChanged(88);
    super.requestRebind();
  }

  @Override
  public final void setAudioTrack(@Nullable ContentMetadataModel.AudioTrack AudioTrack) {
    this.mAudioTrack = AudioTrack;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(103);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String label = this.mLabel;
    ObservableField<ContentMetadataModel.AudioTrack> audioTrackField = this.mAudioTrackField;
    ContentMetadataModel.AudioTrack audioTrack = this.mAudioTrack;
    // selected track's language code equals this track's language code
    boolean audioTrackFieldAudioTrackFieldGetEqualsAudioTrackLanguageCode = false;
    // Mask 0xd is 0x1 | 0x4 | 0x8, so a change to the label alone (0x2) skips the language
    // comparison.
    if ((dirtyFlags & 0xdL) != 0) {
      // read audioTrackField != null ? audioTrackField.get() : null
      ContentMetadataModel.AudioTrack audioTrackFieldAudioTrackFieldGet = null;
      // read audioTrack != null ? audioTrack.getLanguageCode() : null
      String audioTrackLanguageCode = null;
      String selectedLanguageCode = null;
      if (audioTrackField != null) {
        audioTrackFieldAudioTrackFieldGet = audioTrackField.get();
      }
      if (audioTrack != null) {
        audioTrackLanguageCode = audioTrack.getLanguageCode();
      }
      if (audioTrackFieldAudioTrackFieldGet != null) {
        selectedLanguageCode = audioTrackFieldAudioTrackFieldGet.getLanguageCode();
      }
      // equals is called on the selected track's code, so the result stays false when no track is
      // selected, when its code is null, or when this row's code is null. For example, selected
      // "en" against row "en" gives true, and "en" against "de" gives false.
      if (selectedLanguageCode != null) {
        audioTrackFieldAudioTrackFieldGetEqualsAudioTrackLanguageCode = selectedLanguageCode.equals(audioTrackLanguageCode);
      }
    }
    // Mask 0xa is 0x2 | 0x8, so the label or a full invalidation rewrites the text.
    if ((dirtyFlags & 0xaL) != 0) {
      this.trackNameView.setText(label);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.trackNameView.setSelected(audioTrackFieldAudioTrackFieldGetEqualsAudioTrackLanguageCode);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // An unknown id returns false, which tells the caller this layout has no such variable.
    if (15 == variableId) {
      setLabel((String) variable);
    }
    else if (88 == variableId) {
      setAudioTrackField((ObservableField<ContentMetadataModel.AudioTrack>) variable);
    }
    else if (103 == variableId) {
      setAudioTrack((ContentMetadataModel.AudioTrack) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flags are assigned rather than ORed. Because 0x8 is in both masks, the next
        // executeBindings recomputes the text and the selected state.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeAudioTrackField((ObservableField<ContentMetadataModel.AudioTrack>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAudioTrackField(ObservableField<ContentMetadataModel.AudioTrack> AudioTrackField, int fieldId) {
    // Only field id 0 marks the track field dirty. Any other id returns false and requests no
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

}
