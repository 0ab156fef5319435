/*
 * Binds a product's download controls to two inputs, a product model and a StateFlow of download
 * state. Setters and onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, then updates only the views whose masks match. The
 * container shows only while the product has a dtg link and no download state exists, and the
 * status layouts follow the type of that state. Clicks from all six handlers go through onClick to
 * the download listener.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import app.databinding.EpisodeDetailView;
import app.databinding.PlayableProductModel;
import app.download10.DownloadContent;
import app.download8.DownloadUIListener;
import app.productpage.PlayableStates;
import com.bratebex.android.vc2.model.VPProduct;
import kotlinx.coroutines.flow.StateFlow;
import product.ui.ProductPageListener;

public final class ProductDownloadBinding
extends ContainerBinding
implements ClickHandler.ClickCallback {
    @Nullable
    public final ClickHandler downloadClickCallback;
    @NonNull
    public final LinearLayout downloadLayout;
    @Nullable
    public final ClickHandler expiredClickCallback;
    @NonNull
    public final LinearLayout expiredLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @Nullable
    public final ClickHandler mainClickCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 32 (0x20),
     * the bit that the 0x33, 0x22 and 0x20 masks share. Bit 1 is the model, 2 the state flow, 4
     * the listener and 16 the model's field 69; 0x40 and above are set only inside executeBindings
     * to record which branch was taken.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final ClickHandler pauseClickCallback;
    @NonNull
    public final LinearLayout pauseLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @Nullable
    public final ClickHandler removeClickCallback;
    @Nullable
    public final ClickHandler retryClickCallback;
    @NonNull
    public final LinearLayout savedLayout;

    public ProductDownloadBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings finds the layout's nine bound views and returns them as an array indexed 0
        // to 8, which the private constructor casts by position.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, null));
    }

    private ProductDownloadBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Index 2 is the container layout, handed to the superclass; each found view's tag is
        // cleared, and setRootTag then links the root view to this binding.
        super(dataBindingComponent, view, (LinearLayout) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.downloadLayout = (LinearLayout) bindings[3];
        this.downloadLayout.setTag(null);
        this.pauseLayout = (LinearLayout) bindings[4];
        this.pauseLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.progressText = (TextView) bindings[6];
        this.progressText.setTag(null);
        this.expiredLayout = (LinearLayout) bindings[7];
        this.expiredLayout.setTag(null);
        this.savedLayout = (LinearLayout) bindings[8];
        this.savedLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.setRootTag(view);
        // Each handler carries the id that onClick switches on: 1 image, 2 container, 3
        // download, 4 pause, 5 expired, 6 saved.
        this.mainClickCallback = new ClickHandler(this, 1);
        this.pauseClickCallback = new ClickHandler(this, 4);
        this.retryClickCallback = new ClickHandler(this, 2);
        this.removeClickCallback = new ClickHandler(this, 6);
        this.expiredClickCallback = new ClickHandler(this, 5);
        this.downloadClickCallback = new ClickHandler(this, 3);
        // Marks everything dirty, so the first executeBindings also attaches the six click
        // handlers, which happens only under bit 0x20.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Ids 1 to 6 all end in the same step: when both a listener and a model are present, the
        // listener receives the model's product, and when either is null the click is dropped. Any
        // other id returns at once.
        switch (sourceId) {
            default: {
                return;
            }
            case 6: {
                PlayableProductModel model = this.sportsRightsModel;
                DownloadUIListener downloadUIListener = this.sportsRightsFilter;
                if (downloadUIListener == null) return;
                if (model != null) {
                    downloadUIListener.onDownloadButtonClicked(model.product);
                    return;
                }
                return;
            }
            case 5: {
                PlayableProductModel model = this.sportsRightsModel;
                DownloadUIListener downloadUIListener = this.sportsRightsFilter;
                if (downloadUIListener == null) return;
                if (model != null) {
                    downloadUIListener.onDownloadButtonClicked(model.product);
                    return;
                }
                return;
            }
            case 4: {
                PlayableProductModel model = this.sportsRightsModel;
                DownloadUIListener downloadUIListener = this.sportsRightsFilter;
                if (downloadUIListener == null) return;
                if (model != null) {
                    downloadUIListener.onDownloadButtonClicked(model.product);
                    return;
                }
                return;
            }
            case 3: {
                PlayableProductModel model = this.sportsRightsModel;
                DownloadUIListener downloadUIListener = this.sportsRightsFilter;
                if (downloadUIListener == null) return;
                if (model != null) {
                    downloadUIListener.onDownloadButtonClicked(model.product);
                    return;
                }
                return;
            }
            case 2: {
                PlayableProductModel model = this.sportsRightsModel;
                DownloadUIListener downloadUIListener = this.sportsRightsFilter;
                if (downloadUIListener == null) return;
                if (model != null) {
                    downloadUIListener.onDownloadButtonClicked(model.product);
                    return;
                }
                return;
            }
            // Id 1 falls out of the switch into the shared code below.
            case 1: 
        }
        PlayableProductModel model = this.sportsRightsModel;
        DownloadUIListener downloadUIListener = this.sportsRightsFilter;
        if (downloadUIListener == null) return;
        if (model != null) {
            downloadUIListener.onDownloadButtonClicked(model.product);
            return;
        }
    }

    @Override
    public final void setSportsRightsHolder(@Nullable ProductPageListener click) {
        // Stores the listener without a dirty bit, notify or rebind; executeBindings never reads
        // it.
        this.sportsRightsHolder = click;
    }

    @Override
    public final void setSportsRightsFilter(@Nullable DownloadUIListener downloadListener) {
        // The listener is read only at click time; bit 4 lies outside every mask in
        // executeBindings, so this change alters no view.
        this.sportsRightsFilter = downloadListener;
        synchronized (this) {
            this.mDirtyFlags = 4L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void setSportsRightsList(@Nullable StateFlow<DownloadContent.DownloadState> downloadState) {
        // Registers the flow in slot 1, so a new value reaches onFieldChange as local field 1 and
        // sets bit 2.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, downloadState);
        this.sportsRightsList = downloadState;
        synchronized (this) {
            this.mDirtyFlags = 2L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void setSportsRightsModel(@Nullable EpisodeDetailView model) {
        // Slot 0 observes the model, so its property changes arrive in onFieldChange as local
        // field 0.
        this.updateRegistration(0, model);
        this.sportsRightsModel = model;
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a setter that runs during this pass
            // leaves its bit for the next pass instead of having it lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlayableProductModel model = this.sportsRightsModel;
        StateFlow<DownloadContent.DownloadState> downloadStateFlow = this.sportsRightsList;
        // 0x33 covers the model, the flow, field 69 and a full invalidate; each of these can
        // change whether the container shows, so the link is checked again.
        long modelFlags = dirtyFlags & 0x33L;
        int showContainer = 1;
        int hasDtgLink;
        if (modelFlags != 0L) {
            VPProduct product;
            if (model != null) {
                product = model.product;
            } else {
                product = null;
            }
            // A null model or a null product counts as having no link.
            if ((product != null ? product.getDtgLink() : null) != null) {
                hasDtgLink = 1;
            } else {
                hasDtgLink = 0;
            }
            if (modelFlags != 0L) {
                if (hasDtgLink != 0) {
                    // 0x200 records a link and later lets the container branch run; 0x100 records
                    // none.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            hasDtgLink = 0;
        }
        // 0x22 is the flow bit plus a full invalidate; only then is the current state read and the
        // state-driven views recomputed.
        long stateFlags = dirtyFlags & 0x22L;
        int gone = 8;
        DownloadContent.DownloadState state;
        int hasState;
        int progress;
        int imageVisibility;
        int savedVisibility;
        String progressLabel;
        if (stateFlags != 0L) {
            if (downloadStateFlow != null) {
                state = downloadStateFlow.getValue();
            } else {
                state = null;
            }
            if (state != null) {
                hasState = 1;
            } else {
                hasState = 0;
            }
            DownloadContent.DownloadStatus status;
            if (state != null) {
                status = state.getType();
            } else {
                status = null;
            }
            int failed;
            // A null status counts as not failed, so the image stays GONE until the state is
            // Expired or Error.
            if (!(status instanceof DownloadContent.DownloadStatus.Expired) && !(status instanceof DownloadContent.DownloadStatus.Error)) {
                failed = 0;
            } else {
                failed = 1;
            }
            // The saved layout's visibility comes from isPlayable, which receives the state even
            // when it is null.
            boolean playable = PlayableStates.isPlayable(state);
            // Extra dirty bits record which branch each conditional expression took.
            if (stateFlags != 0L) {
                if (hasState != 0) {
                    dirtyFlags |= 0x880800L;
                } else {
                    dirtyFlags |= 0x440400L;
                }
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= failed != 0 ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= playable ? 33554432L : 16777216L;
            }
            if (state != null) {
                progress = state.getDownloadedPercentage();
            } else {
                progress = 0;
            }
            imageVisibility = failed != 0 ? View.VISIBLE : View.GONE;
            savedVisibility = playable ? View.VISIBLE : View.GONE;
            // Example: a state at 42 percent gives "42%"; with no state, progress is 0 and the
            // label reads "0%".
            progressLabel = progress + "%";
        } else {
            state = null;
            hasState = 0;
            imageVisibility = 0;
            savedVisibility = 0;
            progress = 0;
            progressLabel = null;
        }
        boolean downloaded;
        boolean downloading;
        boolean paused;
        // Runs when the product has a link (0x200) or a state exists (0x800, 0x80000, 0x800000).
        // The state is read again because the block above is skipped when only the model changed.
        if ((dirtyFlags & 0x880a00L) != 0L) {
            if (downloadStateFlow != null) {
                state = downloadStateFlow.getValue();
            }
            // showContainer stays 1 only when the link bit is set and the flow holds no state.
            // Example: a product with a link and nothing downloaded shows the container, which
            // hides once any state appears.
            if ((0x200L & dirtyFlags) == 0L || state != null) {
                showContainer = 0;
            }
            if ((dirtyFlags & 0x880800L) != 0L) {
                DownloadContent.DownloadStatus status;
                if (state != null) {
                    status = state.getType();
                } else {
                    status = null;
                }
                // Each type test runs only if its bit from the hasState branch is set, so with no
                // state all three stay false.
                if ((0x800L & dirtyFlags) != 0L) {
                    downloaded = status instanceof DownloadContent.DownloadStatus.Downloaded;
                } else {
                    downloaded = false;
                }
                if ((0x80000L & dirtyFlags) != 0L) {
                    downloading = status instanceof DownloadContent.DownloadStatus.Downloading;
                } else {
                    downloading = false;
                }
                if ((0x800000L & dirtyFlags) != 0L) {
                    paused = status instanceof DownloadContent.DownloadStatus.Paused;
                } else {
                    paused = false;
                }
            } else {
                downloaded = false;
                downloading = false;
                paused = false;
            }
        } else {
            downloaded = false;
            downloading = false;
            paused = false;
            showContainer = 0;
        }
        long containerFlags = dirtyFlags & 0x33L;
        int containerVisibility;
        if (containerFlags != 0L) {
            // A product without a link never shows the container.
            if (hasDtgLink == 0) {
                showContainer = 0;
            }
            if (containerFlags != 0L) {
                dirtyFlags |= showContainer != 0 ? 131072L : 65536L;
            }
            // 0 is VISIBLE and 8 is GONE, so a hidden container takes no space.
            containerVisibility = showContainer != 0 ? 0 : gone;
        } else {
            containerVisibility = 0;
        }
        long statusFlags = dirtyFlags & 0x22L;
        int pausedVisibility;
        int downloadedVisibility;
        int downloadingVisibility;
        if (statusFlags != 0L) {
            // Without a state, none of the three status layouts may show, whatever the earlier
            // branches gave.
            if (hasState == 0) {
                downloaded = false;
            }
            if (hasState == 0) {
                downloading = false;
            }
            if (hasState == 0) {
                paused = false;
            }
            if (statusFlags != 0L) {
                dirtyFlags |= downloaded ? 128L : 64L;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= downloading ? 134250496L : 67125248L;
            }
            if ((dirtyFlags & 0x22L) != 0L) {
                dirtyFlags |= paused ? 2097152L : 1048576L;
            }
            // These three use INVISIBLE rather than GONE, so the layouts keep their space when
            // hidden.
            pausedVisibility = View.INVISIBLE;
            downloadedVisibility = downloaded ? View.VISIBLE : View.INVISIBLE;
            downloadingVisibility = downloading ? View.VISIBLE : View.INVISIBLE;
            if (paused) {
                pausedVisibility = View.VISIBLE;
            }
        } else {
            downloadedVisibility = 0;
            pausedVisibility = 0;
            downloading = false;
            downloadingVisibility = 0;
        }
        long viewFlags = dirtyFlags & 0x22L;
        // The bar moves only while downloading. Example: a Downloading state at 42 gives 42, but a
        // Paused state at 42 gives 0, while the label still reads "42%".
        int progressValue = viewFlags != 0L ? downloading ? progress : 0 : 0;
        // Handlers are attached only under 0x20, which the constructor sets through invalidateAll,
        // not on each state change.
        if ((0x20L & dirtyFlags) != 0L) {
            this.imageView.setOnClickListener(this.mainClickCallback);
            this.downloadLayout.setOnClickListener(this.downloadClickCallback);
            this.pauseLayout.setOnClickListener(this.pauseClickCallback);
            this.expiredLayout.setOnClickListener(this.expiredClickCallback);
            this.savedLayout.setOnClickListener(this.removeClickCallback);
            this.containerLayout.setOnClickListener(this.retryClickCallback);
        }
        // Example of the mapping below: Downloaded shows downloadLayout, Downloading shows
        // pauseLayout, and Paused shows expiredLayout.
        if (viewFlags != 0L) {
            this.imageView.setVisibility(imageVisibility);
            this.downloadLayout.setVisibility(downloadedVisibility);
            this.pauseLayout.setVisibility(downloadingVisibility);
            this.progressBar.setProgress(progressValue);
            // setText leaves the view untouched when the text is unchanged.
            TextViewBindingAdapter.setText(this.progressText, progressLabel);
            this.expiredLayout.setVisibility(pausedVisibility);
            this.savedLayout.setVisibility(savedVisibility);
        }
        if ((dirtyFlags & 0x33L) != 0L) {
            // The flow bit 2 lies inside 0x33, so a new state also rechecks the container and
            // hides it as soon as a download state appears.
            this.containerLayout.setVisibility(containerVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x20 alone is enough, since the 0x33, 0x22 and 0x20
            // masks all contain it, so every view is recomputed and the handlers are attached
            // again.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the flow, and a new value (field id 0) sets bit 2. Local field 0 is the
        // model: field 69 sets bit 16, field 0 (all properties) sets bit 1, and any other id
        // returns false without a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) return false;
            if (fieldId != 0) return false;
            synchronized (this) {
                this.mDirtyFlags = 2L | this.mDirtyFlags;
                return true;
            }
        }
        switch (fieldId) {
            default: {
                return false;
            }
            case 69: {
                synchronized (this) {
                    this.mDirtyFlags = 16L | this.mDirtyFlags;
                    return true;
                }
            }
            case 0: 
        }
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Maps the layout variable ids to their setters; an unknown id returns false, and a value
        // of the wrong type fails the cast with ClassCastException.
        if (60 == variableId) {
            this.setSportsRightsModel((EpisodeDetailView)object);
            return true;
        }
        if (20 == variableId) {
            this.setSportsRightsFilter((DownloadUIListener)object);
            return true;
        }
        if (21 == variableId) {
            this.setSportsRightsList((StateFlow)object);
            return true;
        }
        if (8 != variableId) return false;
        this.setSportsRightsHolder((ProductPageListener)object);
        return true;
    }
}
