/*
 * Binds one download-list row from four variables: a StateFlow of DownloadState, an
 * ObservableBoolean, the selected UiDownloadContent and a DownloadActions. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind; executeBindings later turns the bits
 * into text, progress, visibility and listener updates on the row's views. Bit 1 is the flow, 2
 * the boolean, 4 the selected item, 8 the actions object and 16 a full refresh. The flow and the
 * boolean are also registered as observed fields, so their own changes reach onFieldChange and set
 * bits 1 and 2. onClick maps the ids given to the five ClickHandlers onto DownloadActions
 * requests.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import callback.ClickHandler;
import app.download.DownloadActions;
import app.download.DownloadSectionAdapter;
import app.download2.UiDownloadModel.UiDownloadContent;
import app.download10.DownloadContent.DownloadState;
import app.download10.DownloadContent.DownloadStatus;
import app.productpage.PlayableStates;
import app.resources.ViewIds;
import kotlinx.coroutines.flow.StateFlow;

public final class DownloadItemBindingImpl extends DownloadSectionItemBinding implements ClickHandler.ClickCallback {

    /**
     * Five click handlers, each created once in the constructor with an id from 1 to 5;
     * executeBindings attaches them to views and the id picks the branch in onClick.
     */
    @Nullable
    public final ClickHandler mCallback5;
    @Nullable
    public final ClickHandler mCallback2;
    @Nullable
    public final ClickHandler mCallback6;
    @Nullable
    public final ClickHandler mCallback3;
    @Nullable
    public final ClickHandler mCallback4;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 16; only bits 1, 2, 4, 8
     * and 16 are ever stored here, and the higher bits exist only on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.guideline_55, 14);
    }

    public DownloadItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills 15 slots: slot 0 is the root ConstraintLayout, slots 1 to 13 feed the
        // superclass view fields and slot 14 holds the guideline.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers decide which view each superclass field holds, so the order here has to
        // match the superclass parameter order; one parameter gets null.
        super(bindingComponent, root, (LinearLayout) bindings[3], null, (TextView) bindings[13],
                (LinearLayout) bindings[4], (ProgressBar) bindings[6], (ImageView) bindings[2],
                (ProgressBar) bindings[7], (TextView) bindings[10], (TextView) bindings[11],
                (ProgressBar) bindings[5], (TextView) bindings[12], (ShapeableImageView) bindings[1],
                (TextView) bindings[9], (ProgressBar) bindings[8]);
        // Clears the tags that mapBindings used to locate each view, now that every view has been
        // assigned to a field.
        this.rootLayout.setTag(null);
        this.episodeDetail.setTag(null);
        this.expireDate.setTag(null);
        this.extendLayout.setTag(null);
        this.pauseButtonProgressBar.setTag(null);
        this.playIcon.setTag(null);
        this.resumeButtonProgressBar.setTag(null);
        this.secondaryTitle.setTag(null);
        this.size.setTag(null);
        this.status.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        this.spinnerProgressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // These ids must match onClick: 1 play, 2 download with permission, 3 download, 4 retry, 5
        // remove.
        this.mCallback5 = new ClickHandler(this, 3);
        this.mCallback2 = new ClickHandler(this, 1);
        this.mCallback6 = new ClickHandler(this, 5);
        this.mCallback3 = new ClickHandler(this, 4);
        this.mCallback4 = new ClickHandler(this, 2);
        // Sets the full-refresh bit so the first executeBindings pass updates every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void setItems(@Nullable StateFlow<DownloadState> downloadStateFlow) {
        // Registers the flow as local field 0, so later emissions reach onFieldChange case 0 and
        // set bit 1 again.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, downloadStateFlow);
        this.mItems = downloadStateFlow;
        synchronized (this) {
            this.mDirtyFlags = 1 | this.mDirtyFlags;
        }
        // 21 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void setExpiryState(@Nullable DownloadActions downloadActions) {
        this.mExpiryState = downloadActions;
        synchronized (this) {
            // No mask in executeBindings tests bit 8; the actions object is only read when a click
            // arrives.
            this.mDirtyFlags = 8 | this.mDirtyFlags;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void setIsExpired(@Nullable ObservableBoolean observableBoolean) {
        // Registered as local field 1, so flips of the boolean reach onChangeIsExpired and set bit
        // 2.
        updateRegistration(1, observableBoolean);
        this.mIsExpired = observableBoolean;
        synchronized (this) {
            // Bit 2 feeds both the 0x12 and 0x13 masks: the root visibility and every
            // status-driven visibility depend on this flag.
            this.mDirtyFlags = 2 | this.mDirtyFlags;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void setSelectedItem(@Nullable UiDownloadContent uiDownloadContent) {
        this.mSelectedItem = uiDownloadContent;
        synchronized (this) {
            // Bit 4 refreshes only the 0x14 group: season/episode text, poster, title and download
            // progress of the selected item.
            this.mDirtyFlags = 4 | this.mDirtyFlags;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them in one locked step, so a setter running during
        // this pass sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UiDownloadContent item = this.mSelectedItem;
        StateFlow<DownloadState> downloadStateFlow = this.mItems;
        ObservableBoolean expired = this.mIsExpired;
        DownloadState state = null;
        // holds the status first, then the state; the bindings below read state directly
        Object current = null;
        // Read only when bit 4 or 16 is set and the item exists; the title binding uses it under
        // the same 0x14 mask.
        String titleText = (dirtyFlags & 0x14L) != 0L && item != null ? item.getTitle() : null;
        // 0x13 covers the flow, the expired flag and a full refresh; each visibility below
        // combines status with that flag, so any of the three forces the status booleans to be
        // recomputed.
        long stateDirty = dirtyFlags & 0x13L;
        int visible = 0;
        boolean isPlayable;
        int isPausedOrFailed;
        boolean isExpiredStatus;
        boolean isDownloaded;
        boolean isDownloading;
        int progress;
        if (stateDirty != 0L) {
            if (downloadStateFlow != null) {
                // A null flow behaves like a flow holding null: every instanceof test below is
                // then false.
                state = downloadStateFlow.getValue();
            } else {
                state = null;
            }
            isPlayable = PlayableStates.isPlayable(state);
            // Paused and Error share one flag, so both drive the same view, playIcon, below.
            if (!((state != null ? state.getType() : null) instanceof DownloadStatus.Paused)
                    && !((state != null ? state.getType() : null) instanceof DownloadStatus.Error)) {
                isPausedOrFailed = 0;
            } else {
                isPausedOrFailed = 1;
            }
            if (stateDirty != 0L) {
                // The high bits OR'd into the local copy record which branch each flag took; only
                // the true-branch bits are tested again, by the 0x1151000 mask.
                dirtyFlags |= isPlayable ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= isPausedOrFailed != 0 ? 4096L : 2048L;
            }
            DownloadStatus downloadStatus;
            if (state != null) {
                downloadStatus = state.getType();
            } else {
                downloadStatus = null;
            }
            isExpiredStatus = downloadStatus instanceof DownloadStatus.Expired;
            isDownloaded = downloadStatus instanceof DownloadStatus.Downloaded;
            isDownloading = downloadStatus instanceof DownloadStatus.Downloading;
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= isExpiredStatus ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= isDownloaded ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= isDownloading ? 1048576L : 524288L;
            }
            // Progress is read only when the flow or a full refresh is dirty and only while the
            // status is Downloading; for example Downloading at 40 gives 40, Paused at 40 gives 0.
            if ((dirtyFlags & 0x11L) != 0L) {
                if (state != null) {
                    current = state.getType();
                }
                if (current instanceof DownloadStatus.Downloading) {
                    progress = state.getDownloadedPercentage();
                } else {
                    progress = 0;
                }
                current = state;
            } else {
                current = state;
                progress = 0;
            }
        } else {
            // Defaults for a pass with no state bit; they stay unused because every read of them
            // sits under the same 0x13 or 0x11 mask.
            isPausedOrFailed = 0;
            isDownloading = false;
            isDownloaded = false;
            progress = 0;
            isExpiredStatus = false;
            isPlayable = false;
        }
        long editModeDirty = dirtyFlags & 0x12L;
        boolean editMode;
        int editModeVisibility;
        if (editModeDirty != 0L) {
            if (expired != null) {
                // A null ObservableBoolean counts as false.
                editMode = expired.get();
            } else {
                editMode = false;
            }
            if (editModeDirty != 0L) {
                if (editMode) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // The root row is VISIBLE only while the flag is true and GONE otherwise; it is
            // applied under the 0x12 mask.
            editModeVisibility = editMode ? View.VISIBLE : View.GONE;
        } else {
            editModeVisibility = 0;
            editMode = false;
        }
        boolean notInEditMode;
        // 0x1151000 is the set of true-branch bits for isPausedOrFailed, isExpiredStatus,
        // isDownloaded, isDownloading and isPlayable; if none is set every status view stays
        // hidden anyway, so notInEditMode remains false without reading the flag.
        if ((dirtyFlags & 0x1151000L) != 0L) {
            if (expired != null) {
                // With a null flag object, editMode keeps the value from the block above, which is
                // false in that case.
                editMode = expired.get();
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                if (editMode) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            notInEditMode = !editMode;
        } else {
            notInEditMode = false;
        }
        long visibilityDirty = dirtyFlags & 0x13L;
        boolean showDownloaded;
        int downloadingVisibility;
        int expiredVisibility;
        int pausedOrFailedVisibility;
        int playableVisibility;
        int downloadedVisibility;
        // Each status view shows only when its status matches and the flag is false; for example
        // Downloaded with the flag false gives showDownloaded true, while the same state with the
        // flag true hides it.
        if (visibilityDirty != 0L) {
            boolean showPausedOrFailed;
            if (isPausedOrFailed != 0) {
                showPausedOrFailed = notInEditMode;
            } else {
                showPausedOrFailed = false;
            }
            boolean showExpired;
            if (isExpiredStatus) {
                showExpired = notInEditMode;
            } else {
                showExpired = false;
            }
            if (isDownloaded) {
                showDownloaded = notInEditMode;
            } else {
                showDownloaded = false;
            }
            boolean showDownloading;
            if (isDownloading) {
                showDownloading = notInEditMode;
            } else {
                showDownloading = false;
            }
            // from here on: playable and not in edit mode
            if (!isPlayable) {
                notInEditMode = false;
            }
            if (visibilityDirty != 0L) {
                // These are again branch records on the local copy and nothing tests them
                // afterwards.
                dirtyFlags |= showPausedOrFailed ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= showExpired ? 256L : 128L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= showDownloaded ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= showDownloading ? 64L : 32L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= notInEditMode ? 1024L : 512L;
            }
            // The downloading and paused/failed views fall back to INVISIBLE and keep their layout
            // space; the expired and downloaded views fall back to GONE.
            downloadingVisibility = View.INVISIBLE;
            pausedOrFailedVisibility = showPausedOrFailed ? View.VISIBLE : View.INVISIBLE;
            expiredVisibility = showExpired ? View.VISIBLE : View.GONE;
            downloadedVisibility = showDownloaded ? View.VISIBLE : View.GONE;
            if (showDownloading) {
                downloadingVisibility = View.VISIBLE;
            }
            // visible is 0, which is View.VISIBLE, so size shows only for a playable state while
            // the flag is false.
            playableVisibility = !notInEditMode ? View.GONE : visible;
        } else {
            // Placeholders for the skipped branch; every use below sits under the 0x13 mask that
            // also guards this block.
            downloadedVisibility = 0;
            pausedOrFailedVisibility = 0;
            playableVisibility = 0;
            showDownloaded = false;
            expiredVisibility = 0;
            downloadingVisibility = 0;
        }
        // Listeners are set only on a full refresh, because the handlers never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(this.mCallback4);
            this.expireDate.setOnClickListener(this.mCallback5);
            this.extendLayout.setOnClickListener(this.mCallback3);
            this.playIcon.setOnClickListener(this.mCallback6);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.rootLayout.setVisibility(editModeVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            // The adapter helpers receive the state, which is null when the flow is null or holds
            // null.
            DownloadSectionAdapter.setRemainingTimeText(this.episodeDetail, state);
            // extendLayout and playIcon both get the same progress value.
            this.extendLayout.setProgress(progress);
            this.playIcon.setProgress(progress);
            DownloadSectionAdapter.setDownloadSizeText(this.secondaryTitle, state);
            DownloadSectionAdapter.setDownloadStatusText(this.spinnerProgressBar, state);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            this.expireDate.setVisibility(expiredVisibility);
            this.extendLayout.setVisibility(downloadingVisibility);
            this.pauseButtonProgressBar.setVisibility(downloadedVisibility);
            this.playIcon.setVisibility(pausedOrFailedVisibility);
            this.size.setVisibility(playableVisibility);
            // status gets mCallback2, the play handler, and is clickable only while showDownloaded
            // is true.
            ViewBindingAdapter.setOnClick(this.status, this.mCallback2, showDownloaded);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // The selected-item helpers are called even when item is null; they receive it as is.
            DownloadSectionAdapter.setSeasonEpisodeText(this.resumeButtonProgressBar, item);
            DownloadSectionAdapter.setPosterImage(this.status, item);
            TextViewBindingAdapter.setText(this.thumbnail, titleText);
            DownloadSectionAdapter.setDownloadProgress(this.title, item);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any stored bit counts as pending, including bit 8, which changes no view.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 16 alone is contained in every mask
            // executeBindings tests.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given at registration: 0 for the flow, 1 for the boolean.
        switch (localFieldId) {
            case 0:
                return onChangeItems((StateFlow) object, fieldId);
            case 1:
                return onChangeIsExpired((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItems(StateFlow downloadStateFlow, int fieldId) {
        // Only field id 0 marks the row dirty; any other id returns false and leaves the bits
        // unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = 1 | this.mDirtyFlags;
        }
        return true;
    }

    private boolean onChangeIsExpired(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = 2 | this.mDirtyFlags;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (60 == variableId) {
            setSelectedItem((UiDownloadContent) variable);
            return true;
        } else if (22 == variableId) {
            setExpiryState((DownloadActions) variable);
            return true;
        } else if (21 == variableId) {
            setItems((StateFlow) variable);
            return true;
        } else if (49 != variableId) {
            return false;
        } else {
            setIsExpired((ObservableBoolean) variable);
            return true;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId != 4) {
                        if (sourceId == 5) {
                            UiDownloadContent selectedItem = this.mSelectedItem;
                            DownloadActions downloadActions = this.mExpiryState;
                            if (downloadActions != null && selectedItem != null) {
                                downloadActions.requestRemove(selectedItem.getGuid());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    UiDownloadContent selectedItem = this.mSelectedItem;
                    DownloadActions downloadActions = this.mExpiryState;
                    if (downloadActions != null && selectedItem != null) {
                        downloadActions.requestRetry(selectedItem.getGuid());
                        return;
                    }
                    return;
                }
                UiDownloadContent selectedItem = this.mSelectedItem;
                DownloadActions downloadActions = this.mExpiryState;
                if (downloadActions != null) {
                    downloadActions.requestDownload(selectedItem);
                    return;
                }
                return;
            }
            UiDownloadContent selectedItem = this.mSelectedItem;
            DownloadActions downloadActions = this.mExpiryState;
            if (downloadActions != null) {
                downloadActions.requestDownloadWithPermission(selectedItem);
                return;
            }
            return;
        }
        UiDownloadContent selectedItem = this.mSelectedItem;
        DownloadActions downloadActions = this.mExpiryState;
        if (downloadActions != null && selectedItem != null) {
            downloadActions.requestPlay(selectedItem.getGuid());
        }
    }
}
