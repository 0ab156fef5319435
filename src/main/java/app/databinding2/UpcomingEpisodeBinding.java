/*
 * Base binding for an upcoming-episode row. It holds four views and the bindable PlaybackInfo,
 * returns that value through a getter and leaves the setter to a concrete subclass. Inflation goes
 * through the data binding library, and the constructor reserves one observable slot.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.resources.LayoutIds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.PlaybackInfo;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class UpcomingEpisodeBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Returned as-is by getUpcomingEpisode.
     */
    @Bindable
    public PlaybackInfo mUpcomingEpisode;

    @NonNull
    public final ConstraintLayout upcomingEpisodeRoot;

    @NonNull
    public final TextView upcomingEpisodeLayout;

    /**
     * The declared types are what count: upcomingEpisodeSynopsis is an image view and
     * upcomingEpisodeThumbnail is a text view, so casts and calls must follow these types.
     */
    @NonNull
    public final ShapeableImageView upcomingEpisodeSynopsis;

    @NonNull
    public final TextView upcomingEpisodeThumbnail;

    static {
        NONE = 0;
    }

    public UpcomingEpisodeBinding(DataBindingComponent _bindingComponent,
                                  View _root,
                                  ConstraintLayout upcomingEpisodeRoot,
                                  TextView upcomingEpisodeLayout,
                                  ShapeableImageView upcomingEpisodeSynopsis,
                                  TextView upcomingEpisodeThumbnail
    ) {
        super((Object) _bindingComponent, _root, 1);
        this.upcomingEpisodeRoot = upcomingEpisodeRoot;
        this.upcomingEpisodeLayout = upcomingEpisodeLayout;
        this.upcomingEpisodeSynopsis = upcomingEpisodeSynopsis;
        this.upcomingEpisodeThumbnail = upcomingEpisodeThumbnail;
    }

    @Nullable
    public PlaybackInfo getUpcomingEpisode() {
        return mUpcomingEpisode;
    }

    public abstract void setUpcomingEpisode(
            @Nullable
            PlaybackInfo upcomingEpisode);

    /** Inflates upcoming_episode_item; the binding mapper builds the concrete binding. */
    @NonNull
    public static UpcomingEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is forwarded unchanged and no binding component is supplied. The library
        // picks the concrete class for this layout and returns it as this base type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.upcoming_episode_item, root, attachToRoot, null);
    }
}
