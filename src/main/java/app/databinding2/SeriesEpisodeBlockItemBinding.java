/*
 * Declares the views and four bindable inputs of a series episode item, plus a static factory that
 * inflates its layout. The constructor stores seven views, and one of them is the binding of an
 * included metadata layout rather than a View. Each input sits in a protected field behind a
 * public nullable getter, while writing it is left to the abstract setters of the concrete
 * subclass that inflate returns.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.resources.LayoutIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.download10.DownloadContent;
import app.download8.DownloadUIListener;
import app.databinding.EpisodeDetailView;
import kotlinx.coroutines.flow.StateFlow;
import product.ui.ProductPageListener;

public abstract class SeriesEpisodeBlockItemBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar seriesEpisodeAuthProgressbar;
    /**
     * Holds the included layout's binding object, not a View, so its own views and variables are
     * reached through it.
     */
    @NonNull
    public final SeriesEpisodeItemMetadataBinding seriesEpisodeItemMetadata;
    @NonNull
    public final ImageView seriesEpisodePlayIcon;
    @NonNull
    public final ConstraintLayout seriesEpisodePlayLayout;
    @NonNull
    public final ImageView seriesEpisodeProgrssComplete;
    @NonNull
    public final ShapeableImageView seriesEpisodeThumbnail;
    @NonNull
    public final ProgressBar seriesEpisodeWatchProgressbar;
    // The variables are read through their getters and set through their setters, so that
    // Kotlin's binding.featureItem = ... goes through setFeatureItem and rebinds the views.
    @Bindable
    protected DownloadUIListener authInfo;
    @Bindable
    protected EpisodeDetailView featureItem;
    /**
     * The getter below returns this flow object, not its current DownloadState.
     */
    @Bindable
    protected StateFlow<DownloadContent.DownloadState> contentSource;
    @Bindable
    protected ProductPageListener playbackInfo;

    public static final int sLayoutId = 0;

    /**
     * The auth and watch ProgressBars share a type, as do the play icon and complete ImageViews.
     * Swapping either pair still compiles and stores each view in the other's field.
     */
    public SeriesEpisodeBlockItemBinding(final DataBindingComponent dataBindingComponent, final View view, final ProgressBar seriesEpisodeAuthProgressbar, final SeriesEpisodeItemMetadataBinding seriesEpisodeItemMetadata, final ImageView seriesEpisodePlayIcon, final ConstraintLayout seriesEpisodePlayLayout, final ImageView seriesEpisodeProgrssComplete, final ShapeableImageView seriesEpisodeThumbnail, final ProgressBar seriesEpisodeWatchProgressbar) {
        // 3 is the number of observable slots the subclass may register with updateRegistration. A
        // higher slot index would fall outside this range.
        super((Object)dataBindingComponent, view, 3);
        this.seriesEpisodeAuthProgressbar = seriesEpisodeAuthProgressbar;
        this.seriesEpisodeItemMetadata = seriesEpisodeItemMetadata;
        this.seriesEpisodePlayIcon = seriesEpisodePlayIcon;
        this.seriesEpisodePlayLayout = seriesEpisodePlayLayout;
        this.seriesEpisodeProgrssComplete = seriesEpisodeProgrssComplete;
        this.seriesEpisodeThumbnail = seriesEpisodeThumbnail;
        this.seriesEpisodeWatchProgressbar = seriesEpisodeWatchProgressbar;
    }

    /**
     * No initializer is given, so each getter returns null until a value is stored in its field.
     */
    @Nullable
    public DownloadUIListener getAuthInfo() { return authInfo; }

    @Nullable
    public EpisodeDetailView getFeatureItem() { return featureItem; }

    @Nullable
    public StateFlow<DownloadContent.DownloadState> getContentSource() { return contentSource; }

    @Nullable
    public ProductPageListener getPlaybackInfo() { return playbackInfo; }

    /**
     * All four setters accept null, and the subclass then binds the empty state.
     */
    public abstract void setAuthInfo(@Nullable final DownloadUIListener p0);

    /**
     * Pairs with contentSource, the one flow-typed input of this binding.
     */
    public abstract void setContentSource(@Nullable final StateFlow<DownloadContent.DownloadState> p0);

    public abstract void setFeatureItem(@Nullable final EpisodeDetailView p0);

    public abstract void setPlaybackInfo(@Nullable final ProductPageListener p0);

    /** Inflates series_episode_block_item; the binding mapper builds the concrete binding. */
    @NonNull
    public static SeriesEpisodeBlockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component, so no DataBindingComponent reaches the new binding
        // through this call. The root and attachToRoot are forwarded unchanged.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.series_episode_block_item, root, attachToRoot, null);
    }
}
