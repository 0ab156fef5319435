/*
 * Concrete binding that shows a PlaybackInfo upcoming-episode model in two text views and one
 * image, redrawing only what changed. setUpcomingEpisode and onFieldChange set bits in dirtyFlags,
 * and requestRebind schedules executeBindings. executeBindings then takes and clears the bits
 * under the lock and reads only the model fields whose bits are set. Bit 1 covers the whole model,
 * bits 2, 4 and 8 each cover one property, and 0x10 marks a full invalidate.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import app.databinding.EpisodeDetailView;
import app.databinding.PlaybackInfo;

public final class ItemBinding extends UpcomingEpisodeBinding {

    /** The dirty flags. */
    public long dirtyFlags;

    @Override
    public final void setUpcomingEpisode(@Nullable final PlaybackInfo upcomingEpisode) {
        // Registers the new model in local slot 0 so its property changes reach onFieldChange; the
        // listener on any previous model in that slot is dropped.
        this.updateRegistration(0, upcomingEpisode);
        this.mUpcomingEpisode = upcomingEpisode;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 60 is the same variable id that setVariable routes to this method.
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing inside the lock means a change that arrives during the
            // view updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PlaybackInfo upcomingEpisode = this.mUpcomingEpisode;
        String subtitle = null;
        String imageUrl;
        String title;
        // Example: a change to property 24 leaves dirtyFlags at 2. Then 2 & 0x13 is non-zero, so
        // the image URL is read, while 2 & 0x15 and 2 & 0x19 are both zero, so neither text view
        // is touched.
        if ((0x1FL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x13L) != 0x0L) {
                if (upcomingEpisode != null) {
                    imageUrl = upcomingEpisode.tertiaryText;
                }
                else {
                    imageUrl = null;
                }
            }
            else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0x15L) != 0x0L) {
                if (upcomingEpisode != null) {
                    title = upcomingEpisode.primaryText;
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            // subtitle keeps its null value when this bit is unset or the model is null.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                if (upcomingEpisode != null) {
                    subtitle = upcomingEpisode.secondaryText;
                }
            }
        }
        else {
            imageUrl = null;
            title = null;
        }
        // When a bit is set but the model is null, the setter still runs with null instead of
        // being skipped.
        if ((0x19L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.upcomingEpisodeLayout, subtitle);
        }
        if ((dirtyFlags & 0x13L) != 0x0L) {
            EpisodeDetailView.loadEpisodeImage(this.upcomingEpisodeSynopsis, imageUrl);
        }
        if ((dirtyFlags & 0x15L) != 0x0L) {
            TextViewBindingAdapter.setText(this.upcomingEpisodeThumbnail, title);
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside all three masks used in executeBindings, so the next pass rewrites
            // every view.
            this.dirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    /**
     * Slot 0, the model registered by setUpcomingEpisode, is the only slot handled. A true result
     * tells the library that a rebind is needed.
     */
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeUpcomingEpisode((PlaybackInfo)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /** Marks the dirty bit that belongs to the changed property of the model. */
    private boolean onChangeUpcomingEpisode(final PlaybackInfo upcomingEpisode, final int fieldId) {
        // fieldId 0 means the whole object changed, so bit 1 dirties all three views. Ids 24, 101
        // and 80 each dirty one view, and any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 24) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 101) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 80) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The cast is unchecked, so a value of another type sent under id 60 throws
        // ClassCastException.
        if (60 == variableId) {
            this.setUpcomingEpisode((PlaybackInfo)variable);
            return true;
        }
        return false;
    }

    public ItemBinding(final DataBindingComponent dataBindingComponent, final View view, final ConstraintLayout constraintLayout, final TextView textView, final ShapeableImageView shapeableImageView, final TextView textView2) {
        super(dataBindingComponent, view, constraintLayout, textView, shapeableImageView, textView2);
    }
}
