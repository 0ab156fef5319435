/*
 * Abstract data binding for an audio track row. It keeps the TextView that shows the track name
 * and three bindable inputs: a track, an observable track field and a label. A subclass writes
 * these inputs through the abstract setters and binds them to the view.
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

public abstract class AudioTrackBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    public final TextView trackNameView;

    @Bindable
    public ContentMetadataModel.AudioTrack mAudioTrack;

    @Bindable
    public ObservableField<ContentMetadataModel.AudioTrack> mAudioTrackField;

    @Bindable
    public String mLabel;

    public AudioTrackBinding(DataBindingComponent _bindingComponent, View _root, TextView trackNameView) {
        // The 1 reserves a single observable slot, which a subclass can use to watch the
        // ObservableField.
        super((Object) _bindingComponent, _root, 1);
        this.trackNameView = trackNameView;
    }

    public abstract void setAudioTrack(@Nullable ContentMetadataModel.AudioTrack AudioTrack);

    public abstract void setAudioTrackField(@Nullable ObservableField<ContentMetadataModel.AudioTrack> AudioTrackField);

    public abstract void setLabel(@Nullable String Label);

}
