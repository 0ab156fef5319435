/*
 * Binds one row of a download list on wide layouts. It watches a StateFlow of download state, an
 * ObservableBoolean expired flag and a selected item, and turns them into view text, progress,
 * colours, visibilities and click handlers. Each setter stores its value, sets a dirty bit and
 * requests a rebind; changes to the observables arrive through onFieldChange and set the same
 * bits. executeBindings takes and clears those bits under the lock, derives every value, then
 * writes only the views whose inputs changed. Clicks pass through ClickHandler to onClick, which
 * reads the stored callback and item when the click happens.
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
import app.download10.DownloadContent;
import app.download2.UiDownloadModel;
import app.resources.ViewIds;
import app.resources3.ColorIds;
import kotlinx.coroutines.flow.StateFlow;

public final class DownloadSectionItemBindingSw600dpImpl extends DownloadSectionItemBinding implements ClickHandler.ClickCallback {

    /**
     * Lists views that have an id but no binding expression. mapBindings puts the guideline in
     * slot 14 of the 15-slot array, a slot the constructor never casts.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.guideline_55, 14);
    }

    /**
     * Dirty bits: 0x1 items, 0x2 isExpired, 0x4 selectedItem, 0x8 expiryState and 0x10 full
     * rebind. Higher bits are set only on the local copy inside executeBindings. Starting at -1
     * marks everything as pending before the first pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * There are five listeners, created once in the constructor and attached during the
     * full-rebind pass. Each forwards its own sourceId to onClick.
     */
    @Nullable
    public final ClickHandler mOnPlayClick;

    @Nullable
    public final ClickHandler mOnRetryClick;

    @Nullable
    public final ClickHandler mOnInfoClick;

    @Nullable
    public final ClickHandler mOnShareClick;

    @Nullable
    public final ClickHandler mOnRemoveClick;

    public DownloadSectionItemBindingSw600dpImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and fills 15 slots: tagged bound views go in by
        // their tag index, and the ids listed in sViewsWithIds go in at their mapped slots.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private DownloadSectionItemBindingSw600dpImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order of the slots here must match the superclass constructor's parameter order.
        // Slot 0, the ConstraintLayout root, is not passed up and is only used locally below.
        super(bindingComponent, root
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[6]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[7]
            , null
            , (TextView) bindings[11]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[12]
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[8]
            );
        // Clears the binding tags that mapBindings used to find each view; once the references are
        // held, the tags are no longer needed.
        this.rootLayout.setTag(null);
        this.deleteLayout.setTag(null);
        this.episodeDetail.setTag(null);
        this.expireDate.setTag(null);
        this.extendLayout.setTag(null);
        this.pauseButtonProgressBar.setTag(null);
        this.playIcon.setTag(null);
        this.resumeButtonProgressBar.setTag(null);
        this.secondaryTitle.setTag(null);
        this.size.setTag(null);
        this.spinnerProgressBar.setTag(null);
        this.status.setTag(null);
        this.thumbnail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mOnPlayClick = new ClickHandler(this, 5);
        // Each handler's second argument is the sourceId that onClick switches on: 5
        // removes, 4 retries, 3 downloads, 2 downloads with permission and 1 plays. These ids must
        // stay distinct.
        mOnRetryClick = new ClickHandler(this, 1);
        mOnInfoClick = new ClickHandler(this, 4);
        mOnShareClick = new ClickHandler(this, 3);
        mOnRemoveClick = new ClickHandler(this, 2);
        // Sets the full-rebind bit and schedules the first executeBindings pass, which is also the
        // pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Uses the same monitor as the setters and executeBindings, which all read and write
        // mDirtyFlags under this lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x10 is part of every mask
                // executeBindings tests, so every view is rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 60 is selectedItem, 22 expiryState, 21 items and 49 isExpired. An unknown
        // id returns false, so the caller knows this layout has no such variable. A value of the
        // wrong type throws ClassCastException.
        if (60 == variableId) {
            setSelectedItem((UiDownloadModel.UiDownloadContent) variable);
        }
        else if (22 == variableId) {
            setExpiryState((DownloadActions) variable);
        }
        else if (21 == variableId) {
            setItems((StateFlow<DownloadContent.DownloadState>) variable);
        }
        else if (49 == variableId) {
            setIsExpired((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItems(@Nullable StateFlow<DownloadContent.DownloadState> DownloadState) {
        // Registers the flow in observer slot 0, so each emission reaches onFieldChange with
        // localFieldId 0.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, DownloadState);
        this.mItems = DownloadState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding's own properties that variable 21 changed; the rebind
        // request that follows schedules executeBindings.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public final void setExpiryState(@Nullable DownloadActions DtgActionCallback) {
        this.mExpiryState = DtgActionCallback;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x8, because no view reads the callback;
            // onClick reads mExpiryState at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public final void setIsExpired(@Nullable ObservableBoolean IsInEditMode) {
        // Slot 1 listens to the ObservableBoolean, so toggling it sets bit 0x2 through
        // onChangeIsExpired without calling this setter again.
        updateRegistration(1, IsInEditMode);
        this.mIsExpired = IsInEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public final void setSelectedItem(@Nullable UiDownloadModel.UiDownloadContent Model) {
        this.mSelectedItem = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 for the flow and 1 for the boolean.
        // Returning true tells the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((StateFlow<DownloadContent.DownloadState>) object, fieldId);
            case 1 :
                return onChangeIsExpired((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(StateFlow<DownloadContent.DownloadState> Items, int fieldId) {
        // A fieldId of 0 means the whole object changed. Any other property id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsExpired(ObservableBoolean IsExpired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and gets its own pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UiDownloadModel.UiDownloadContent selectedItem = this.mSelectedItem;
        StateFlow<DownloadContent.DownloadState> items = this.mItems;
        ObservableBoolean isExpired = this.mIsExpired;
        DownloadContent.DownloadState itemsValue = null;
        Object itemsStatus = null;
        // The title is read only when the item bit or the full-rebind bit is set, and it stays
        // null for a null item.
        String selectedItemTitle = (dirtyFlags & 0x14L) != 0L && selectedItem != null ? selectedItem.getTitle() : null;
        int spinnerVisibility = View.VISIBLE;
        boolean statusExpired;
        boolean statusDownloaded;
        boolean statusDownloading;
        boolean statusPaused;
        boolean statusQueued;
        boolean failedOrPaused;
        int statusTextColor;
        // Bits above 0x10 record which status checks still have to be evaluated below.
        if ((dirtyFlags & 0x13L) != 0L) {
            if (items != null) {
                itemsValue = items.getValue();
            }
            if (itemsValue != null) {
                itemsStatus = itemsValue.getType();
            }
            statusExpired = itemsStatus instanceof DownloadContent.DownloadStatus.Expired;
            statusDownloaded = itemsStatus instanceof DownloadContent.DownloadStatus.Downloaded;
            statusDownloading = itemsStatus instanceof DownloadContent.DownloadStatus.Downloading;
            statusPaused = itemsStatus instanceof DownloadContent.DownloadStatus.Paused;
            statusQueued = itemsStatus instanceof DownloadContent.DownloadStatus.Queued;
            if ((dirtyFlags & 0x13L) != 0L) {
                // Each cond ? A : B pair records which branch was taken, so later blocks test only
                // the cases still open. 0x200 (not Queued) leads to the Preparing check,
                // 0x800000000 to the Renewing check, 0x800 to the Canceled check, and 0x80000000
                // (not Paused) to the Error check.
                dirtyFlags |= statusExpired ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= statusDownloaded ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                // 0x100000 marks the Downloading status when items changed; the percentage is read
                // below only when this bit is set.
                dirtyFlags |= statusDownloading ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= statusDownloading ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= statusPaused ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= statusQueued ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                // At this point failedOrPaused holds only the Error test; Paused is folded in
                // later. So the status text is error-coloured for Error and warning-coloured for
                // every other state, Paused included.
                failedOrPaused = itemsStatus instanceof DownloadContent.DownloadStatus.Error;
                if ((dirtyFlags & 0x11L) != 0L) {
                    dirtyFlags |= failedOrPaused ? 0x40000000L : 0x20000000L;
                }
                statusTextColor = ViewDataBinding.getColorFromResource(this.spinnerProgressBar,
                        failedOrPaused ? ColorIds.bratebex_system_error : ColorIds.bratebex_system_warning);
            }
            else {
                // When only isExpired is dirty, the colour stays 0 but is not applied, because the
                // text block below needs bit 0x11.
                statusTextColor = 0;
                failedOrPaused = false;
            }
        }
        else {
            statusExpired = false;
            statusDownloaded = false;
            statusDownloading = false;
            statusPaused = false;
            statusQueued = false;
            statusTextColor = 0;
            failedOrPaused = false;
        }
        boolean isExpiredGet;
        int deleteLayoutVisibility;
        if ((dirtyFlags & 0x12L) != 0L) {
            // A null ObservableBoolean counts as not expired.
            if (isExpired != null) {
                isExpiredGet = isExpired.get();
            }
            else {
                isExpiredGet = false;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= isExpiredGet ? 0x40000L : 0x20000L;
            }
            // The result is applied to rootLayout at the end: the root layout is shown only while
            // the expired flag is true.
            deleteLayoutVisibility = isExpiredGet ? View.VISIBLE : View.GONE;
        }
        else {
            deleteLayoutVisibility = 0;
            isExpiredGet = false;
        }
        // When the status is not Paused, Error is also tested here. This lets the resume check
        // below work after an isExpired-only change, when the first Error test was skipped.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            failedOrPaused = itemsStatus instanceof DownloadContent.DownloadStatus.Error;
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= failedOrPaused ? 0x40000000L : 0x20000000L;
            }
        }
        int progress;
        // Example: a Downloading value at 40 percent yields a progress of 40; any other status
        // leaves it at 0.
        if ((dirtyFlags & 0x100000L) != 0L && itemsValue != null) {
            progress = itemsValue.getDownloadedPercentage();
        }
        else {
            progress = 0;
        }
        boolean queuedOrPreparing;
        if ((dirtyFlags & 0x200L) != 0L) {
            queuedOrPreparing = itemsStatus instanceof DownloadContent.DownloadStatus.Preparing;
        }
        else {
            queuedOrPreparing = false;
        }
        boolean notIsExpiredGet;
        // The bits 0x400000 (Expired), 0x1000000 (Downloaded) and 0x10000000 (Downloading) all
        // need the negated expired flag for the gated visibilities below.
        if ((dirtyFlags & 0x11400000L) != 0L) {
            if (isExpired != null) {
                isExpiredGet = isExpired.get();
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= isExpiredGet ? 0x40000L : 0x20000L;
            }
            notIsExpiredGet = !isExpiredGet;
        }
        else {
            notIsExpiredGet = false;
        }
        boolean playEnabled;
        int extendLayoutVisibility;
        int playIconVisibility;
        int pauseVisibility;
        if ((dirtyFlags & 0x13L) != 0L) {
            if (statusQueued) {
                queuedOrPreparing = true;
            }
            // Each state view shows only when the item is not expired. An Expired status shows
            // expireDate; Downloaded shows pauseButtonProgressBar and enables the status click;
            // Downloading shows extendLayout.
            boolean showExtend = statusExpired && notIsExpiredGet;
            playEnabled = statusDownloaded && notIsExpiredGet;
            boolean showPause = statusDownloading && notIsExpiredGet;
            if (statusPaused) {
                failedOrPaused = true;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= queuedOrPreparing ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= showExtend ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= playEnabled ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= showPause ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= failedOrPaused ? 0x40L : 0x20L;
            }
            extendLayoutVisibility = showExtend ? View.VISIBLE : View.GONE;
            playIconVisibility = playEnabled ? View.VISIBLE : View.GONE;
            // Hidden pause and resume views become INVISIBLE rather than GONE, so they keep their
            // space in the layout; the other views use GONE.
            pauseVisibility = showPause ? View.VISIBLE : View.INVISIBLE;
        }
        else {
            queuedOrPreparing = false;
            extendLayoutVisibility = 0;
            playEnabled = false;
            playIconVisibility = 0;
            pauseVisibility = 0;
            failedOrPaused = false;
        }
        // Progress is forced to 0 unless items changed and the status is Downloading, so both bars
        // reset when a download leaves that state.
        if ((dirtyFlags & 0x11L) == 0L || !statusDownloading) {
            progress = 0;
        }
        boolean queuedPreparingOrRenewing;
        if ((dirtyFlags & 0x800000000L) != 0L) {
            queuedPreparingOrRenewing = itemsStatus instanceof DownloadContent.DownloadStatus.Renewing;
        }
        else {
            queuedPreparingOrRenewing = false;
        }
        // Bit 0x40 means Error or Paused. The expired flag is read again here for the resume
        // decision.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (isExpired != null) {
                isExpiredGet = isExpired.get();
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= isExpiredGet ? 0x40000L : 0x20000L;
            }
            notIsExpiredGet = !isExpiredGet;
        }
        int resumeVisibility;
        if ((dirtyFlags & 0x13L) != 0L) {
            // Example: a Paused status with isExpired false gives showResume true, so playIcon
            // becomes VISIBLE; with isExpired true, playIcon is INVISIBLE.
            boolean showResume = failedOrPaused && notIsExpiredGet;
            if (queuedOrPreparing) {
                queuedPreparingOrRenewing = true;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= showResume ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= queuedPreparingOrRenewing ? 0x1000L : 0x800L;
            }
            resumeVisibility = showResume ? View.VISIBLE : View.INVISIBLE;
        }
        else {
            resumeVisibility = 0;
            queuedPreparingOrRenewing = false;
        }
        boolean spinnerStatus;
        // Canceled is tested only when none of Queued, Preparing or Renewing matched, which bit
        // 0x800 records.
        if ((dirtyFlags & 0x800L) != 0L) {
            spinnerStatus = itemsStatus instanceof DownloadContent.DownloadStatus.Canceled;
        }
        else {
            spinnerStatus = false;
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            if (queuedPreparingOrRenewing) {
                spinnerStatus = true;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= spinnerStatus ? 0x400000000L : 0x200000000L;
            }
        }
        else {
            spinnerStatus = false;
        }
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (isExpired != null) {
                isExpiredGet = isExpired.get();
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= isExpiredGet ? 0x40000L : 0x20000L;
            }
            notIsExpiredGet = !isExpiredGet;
        }
        // From here on, notIsExpiredGet means that the spinner is shown. It is true only when the
        // status is Queued, Preparing, Renewing or Canceled and the item is not expired; otherwise
        // the size view is GONE.
        if ((dirtyFlags & 0x13L) != 0L) {
            if (!spinnerStatus) {
                notIsExpiredGet = false;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= notIsExpiredGet ? 0x10000L : 0x8000L;
            }
            if (!notIsExpiredGet) {
                spinnerVisibility = View.GONE;
            }
        }
        // Listeners are attached only on a full rebind. They read the current item and callback at
        // click time, so later setter calls need no reattachment. By sourceId, rootLayout
        // downloads with permission, expireDate downloads, extendLayout retries and playIcon
        // removes.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(mOnRemoveClick);
            this.expireDate.setOnClickListener(mOnShareClick);
            this.extendLayout.setOnClickListener(mOnInfoClick);
            this.playIcon.setOnClickListener(mOnPlayClick);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.rootLayout.setVisibility(deleteLayoutVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // Item-derived text and images are refreshed only when the selectedItem bit or a full
            // rebind is pending. The adapter helpers receive the item even when it is null.
            DownloadSectionAdapter.setSeasonEpisodeText(this.deleteLayout, selectedItem);
            DownloadSectionAdapter.setPosterImage(this.status, selectedItem);
            TextViewBindingAdapter.setText(this.thumbnail, selectedItemTitle);
            DownloadSectionAdapter.setSeasonEpisodeText(this.resumeButtonProgressBar, selectedItem);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            // The download text, progress and status colour follow the flow value. itemsValue may
            // be null, and the adapter helpers receive it as it is.
            DownloadSectionAdapter.setRemainingTimeText(this.episodeDetail, itemsValue);
            this.extendLayout.setProgress(progress);
            this.playIcon.setProgress(progress);
            DownloadSectionAdapter.setDownloadSizeText(this.secondaryTitle, itemsValue);
            this.spinnerProgressBar.setTextColor(statusTextColor);
            DownloadSectionAdapter.setDownloadStatusText(this.spinnerProgressBar, itemsValue);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            this.expireDate.setVisibility(extendLayoutVisibility);
            this.extendLayout.setVisibility(pauseVisibility);
            this.pauseButtonProgressBar.setVisibility(playIconVisibility);
            this.playIcon.setVisibility(resumeVisibility);
            this.size.setVisibility(spinnerVisibility);
            // Attaches the sourceId 1 handler, which plays, and makes the view clickable only when
            // playEnabled is true, meaning the status is Downloaded and the item is not expired.
            ViewBindingAdapter.setOnClick(this.status, mOnRetryClick, playEnabled);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId comes from the ClickHandler that fired. Cases 5, 4 and 1 need both the callback
        // and the item, and pass the item's guid. Cases 3 and 2 check only the callback and hand
        // over the whole item, null included. If the callback is unset, nothing happens.
        switch(sourceId) {
            case 5: {
                UiDownloadModel.UiDownloadContent selectedItem = this.mSelectedItem;
                DownloadActions expiryState = this.mExpiryState;
                if (expiryState != null && selectedItem != null) {
                    expiryState.requestRemove(selectedItem.getGuid());
                }
            }
            break;
            case 4: {
                UiDownloadModel.UiDownloadContent selectedItem = this.mSelectedItem;
                DownloadActions expiryState = this.mExpiryState;
                if (expiryState != null && selectedItem != null) {
                    expiryState.requestRetry(selectedItem.getGuid());
                }
            }
            break;
            case 3: {
                UiDownloadModel.UiDownloadContent selectedItem = this.mSelectedItem;
                DownloadActions expiryState = this.mExpiryState;
                if (expiryState != null) {
                    expiryState.requestDownload(selectedItem);
                }
            }
            break;
            case 2: {
                UiDownloadModel.UiDownloadContent selectedItem = this.mSelectedItem;
                DownloadActions expiryState = this.mExpiryState;
                if (expiryState != null) {
                    expiryState.requestDownloadWithPermission(selectedItem);
                }
            }
            break;
            case 1: {
                UiDownloadModel.UiDownloadContent selectedItem = this.mSelectedItem;
                DownloadActions expiryState = this.mExpiryState;
                if (expiryState != null && selectedItem != null) {
                    expiryState.requestPlay(selectedItem.getGuid());
                }
            }
            break;
        }
    }
}
