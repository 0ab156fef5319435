/*
 * Binds an episode row from four variables: featureItem (id 60), authInfo (20), contentSource (21)
 * and playbackInfo (8). Their setters set dirty bits 0x1, 0x8, 0x4 and 0x10 and request a rebind.
 * featureItem and contentSource are also observed in field slots 0 and 2, so model property
 * changes and flow emissions come back through onFieldChange as further bits. executeBindings
 * snapshots and clears the flags and derives visibility, progress and the image URL for only the
 * dirty parts. It then passes the listeners, flow and model to the included metadata binding and
 * runs that binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.bratebex.networkV2.api.dto.product.user.VPProductProgressData;

import app.databinding.EpisodeDetailView;
import app.download10.DownloadContent;
import app.download8.DownloadUIListener;
import kotlinx.coroutines.flow.StateFlow;
import product.ui.ProductPageListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SeriesEpisodeItemBinding extends SeriesEpisodeBlockItemBinding {

    /**
     * Seven slots: the root, the included metadata layout in slot 5 and the auth progress bar in
     * slot 6.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;

    static {
        INCLUDES.setIncludes(0, new String[]{"series_episode_item_metadata"}, new int[]{5},
                new int[]{LayoutIds.series_episode_item_metadata});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.series_episode_auth_progressbar, 6);
    }

    public SeriesEpisodeItemBinding(DataBindingComponent bindingComponent, View root, ProgressBar metadataProgressBar, SeriesEpisodeItemMetadataBinding metadataEpisodeMetadata, ImageView metadataImage, ConstraintLayout parent, ImageView playLayoutImage, ShapeableImageView progressCompleteImage, ProgressBar thumbnailProgressBar) {
        super(bindingComponent, root, metadataProgressBar, metadataEpisodeMetadata, metadataImage, parent, playLayoutImage, progressCompleteImage, thumbnailProgressBar);
    }

    @Override
    public final void setPlaybackInfo(@Nullable ProductPageListener click) {
        // Bit 0x10 is tested only by the 0x210 mask, which hands this listener to the metadata
        // binding's setContent.
        this.playbackInfo = click;
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setAuthInfo(@Nullable DownloadUIListener downloadListener) {
        // Bit 0x8 feeds only the 0x208 mask, which passes the listener on through setImage.
        this.authInfo = downloadListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void setContentSource(@Nullable StateFlow<DownloadContent.DownloadState> downloadState) {
        // Registering first switches what slot 2 observes to the new flow, so later emissions
        // reach onChangeContentSource.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, downloadState);
        this.contentSource = downloadState;
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void setFeatureItem(@Nullable EpisodeDetailView model) {
        // Observing the model in slot 0 lets its property notifications set the per-property bits
        // in onChangeFeatureItem without a new setFeatureItem call.
        updateRegistration(0, model);
        this.featureItem = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seriesEpisodeItemMetadata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x200 is in every variable and property mask in
            // executeBindings, so any other bits would be redundant.
            mDirtyFlags = 0x200L;
        }
        seriesEpisodeItemMetadata.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than these four return false, telling the caller the variable does not belong
        // to this layout.
        switch (variableId) {
            case 60:
                setFeatureItem((EpisodeDetailView) variable);
                return true;
            case 20:
                setAuthInfo((DownloadUIListener) variable);
                return true;
            case 21:
                setContentSource((StateFlow<DownloadContent.DownloadState>) variable);
                return true;
            case 8:
                setPlaybackInfo((ProductPageListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeFeatureItem((EpisodeDetailView) object, fieldId);
            }
            case 1: {
                return onChangeMetadata((SeriesEpisodeItemMetadataBinding) object, fieldId);
            }
            case 2: {
                return onChangeContentSource((StateFlow<DownloadContent.DownloadState>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Each property id sets its own bit, so a later pass recomputes only the views whose mask
     * holds that bit. Id 0, a whole-object change, sets 0x1, which every model mask contains.
     */
    private boolean onChangeFeatureItem(EpisodeDetailView object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    mDirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                    mDirtyFlags |= 0x40;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized (this) {
                    mDirtyFlags |= 0x80;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized (this) {
                    mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 appears in none of the masks in executeBindings. It only keeps this binding pending
     * until the pass, where executeBindingsOn handles the child.
     */
    private boolean onChangeMetadata(SeriesEpisodeItemMetadataBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * An emission reuses bit 0x4, the same bit setContentSource sets, so the flow is handed to the
     * metadata binding again.
     */
    private boolean onChangeContentSource(StateFlow<DownloadContent.DownloadState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Local copies keep the values fixed for this pass, even if a setter runs meanwhile.
        EpisodeDetailView featureItem = this.featureItem;
        DownloadUIListener authInfo = this.authInfo;
        StateFlow<DownloadContent.DownloadState> contentSource = this.contentSource;
        ProductPageListener playbackInfo = this.playbackInfo;
        boolean watched;
        int playLayoutImageVisibility;
        int metadataImageVisibility;
        int progressPercentage;
        boolean hasProgress;
        String imageUrl;
        // Each dirty bit marks a changed variable or model property; only the views depending on it are rebound.
        if ((dirtyFlags & 0x3e1L) != 0L) {
            // Masks: 0x201 watched state, 0x241 property 50 (showMetaData), 0x381 properties 75
            // and 91 (progress value and hasProgress), 0x221 property 24 (image
            // URL). Setting only property 50 gives 0x40, which updates only the metadata image.
            long featureItemDirty = dirtyFlags & 0x201L;
            // Watched comes from the product's progress data and is false when the model or its
            // progress data is null. It decides whether seriesEpisodeProgrssComplete is VISIBLE or
            // GONE.
            if (featureItemDirty != 0L) {
                VPProductProgressData progressData;
                if (featureItem != null && (progressData = featureItem.product.getProductUserData().getProductProgressData()) != null) {
                    watched = progressData.isWatched();
                } else {
                    watched = false;
                }
                if (featureItemDirty != 0L) {
                    if (watched) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if (!watched) {
                    playLayoutImageVisibility = View.GONE;
                } else {
                    playLayoutImageVisibility = View.VISIBLE;
                }
            } else {
                watched = false;
                // Fallback values of 0 here and below are never applied. Every setter further down
                // runs only under the same mask that computed its value; for example,
                // playLayoutImageVisibility is applied only under 0x201.
                playLayoutImageVisibility = 0;
            }
            long showMetaDataDirty = dirtyFlags & 0x241L;
            // Uses featureItem.playable: a playable episode shows seriesEpisodePlayIcon, and
            // anything else, including a null model, hides it.
            if (showMetaDataDirty != 0L) {
                boolean showMetaData;
                if (featureItem != null) {
                    showMetaData = featureItem.playable;
                } else {
                    showMetaData = false;
                }
                if (showMetaDataDirty != 0L) {
                    dirtyFlags |= showMetaData ? 0x8000L : 0x4000L;
                }
                if (!showMetaData) {
                    metadataImageVisibility = View.GONE;
                } else {
                    metadataImageVisibility = View.VISIBLE;
                }
            } else {
                metadataImageVisibility = 0;
            }
            // The progress value is buttonMode, and hasProgress means it is above 0. With 35,
            // 0x800 is set, so watched is read again below. With 0 or a null model, 0x400 is set
            // and the thumbnail progress stays hidden.
            if ((dirtyFlags & 0x381L) != 0L) {
                if (featureItem != null) {
                    progressPercentage = featureItem.buttonMode;
                } else {
                    progressPercentage = 0;
                }
                long progressDirty = dirtyFlags & 0x381L;
                if (progressDirty != 0L) {
                    hasProgress = progressPercentage > 0;
                    if (progressDirty != 0L) {
                        if (hasProgress) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    hasProgress = false;
                }
            } else {
                progressPercentage = 0;
                hasProgress = false;
            }
            // The URL is fetched only when bit 0x20, 0x1 or 0x200 is set; a null model yields a
            // null URL for loadEpisodeImage.
            imageUrl = (dirtyFlags & 0x221L) != 0L && featureItem != null ? featureItem.getImageUrl() : null;
        } else {
            imageUrl = null;
            watched = false;
            playLayoutImageVisibility = 0;
            metadataImageVisibility = 0;
            progressPercentage = 0;
            hasProgress = false;
        }
        if ((dirtyFlags & 0x204L) != 0L && contentSource != null) {
            DownloadContent.DownloadState downloadState = contentSource.getValue();
        }
        boolean showThumbnailProgress;
        // 0x800 is set only when progress is above 0, so this re-reads watched to decide the
        // thumbnail progress bar. The bar is shown only for an episode that is started but not
        // watched.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (featureItem != null) {
                VPProductProgressData progressData = featureItem.product.getProductUserData().getProductProgressData();
                if (progressData != null) {
                    watched = progressData.isWatched();
                } else {
                    watched = false;
                }
            }
            if ((dirtyFlags & 0x201L) != 0L) {
                if (watched) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            showThumbnailProgress = !watched;
        } else {
            showThumbnailProgress = false;
        }
        // Worked cases: progress 35 and not watched gives VISIBLE; progress 35 and watched gives
        // GONE; progress 0 gives GONE whatever watched is.
        long thumbnailDirty = dirtyFlags & 0x381L;
        int thumbnailProgressBarVisibility;
        if (thumbnailDirty != 0L) {
            if (!hasProgress) {
                showThumbnailProgress = false;
            }
            if (thumbnailDirty != 0L) {
                dirtyFlags |= showThumbnailProgress ? 0x20000L : 0x10000L;
            }
            thumbnailProgressBarVisibility = showThumbnailProgress ? View.VISIBLE : View.GONE;
        } else {
            thumbnailProgressBarVisibility = 0;
        }
        // Each metadata setter runs only when its own variable bit or 0x200 is set, so unchanged
        // listeners are not passed again.
        if ((dirtyFlags & 0x210L) != 0L) {
            seriesEpisodeItemMetadata.setContent(playbackInfo);
        }
        if ((dirtyFlags & 0x208L) != 0L) {
            seriesEpisodeItemMetadata.setImage(authInfo);
        }
        if ((dirtyFlags & 0x204L) != 0L) {
            seriesEpisodeItemMetadata.setProgress(contentSource);
        }
        if ((dirtyFlags & 0x201L) != 0L) {
            seriesEpisodeItemMetadata.setDetails(featureItem);
            // The completion badge follows watched: VISIBLE when watched, GONE otherwise.
            this.seriesEpisodeProgrssComplete.setVisibility(playLayoutImageVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0L) {
            this.seriesEpisodePlayIcon.setVisibility(metadataImageVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0L) {
            // Image loading is delegated to EpisodeDetailView's static helper, which receives the
            // thumbnail view and the URL.
            EpisodeDetailView.loadEpisodeImage(this.seriesEpisodeThumbnail, imageUrl);
        }
        if ((dirtyFlags & 0x381L) != 0L) {
            this.seriesEpisodeWatchProgressbar.setVisibility(thumbnailProgressBarVisibility);
        }
        if ((dirtyFlags & 0x381L) != 0L) {
            ProgressBar progressBar = this.seriesEpisodeWatchProgressbar;
            progressBar.getProgress();
            // The raw buttonMode value is set as the progress; ProgressBar clamps it to its own
            // range.
            progressBar.setProgress(progressPercentage);
        }
        // The metadata binding runs after it has received this pass's variables, so it binds them
        // in the same pass.
        ViewDataBinding.executeBindingsOn(seriesEpisodeItemMetadata);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding's lifecycle-aware observers follow the
        // same lifecycle.
        seriesEpisodeItemMetadata.setLifecycleOwner(lifecycleOwner);
    }
}
