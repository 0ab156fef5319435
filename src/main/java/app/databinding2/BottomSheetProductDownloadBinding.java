/*
 * Binds a product and its download-state flow to a bottom sheet. The product fills the title, the
 * season/episode subtitle and the synopsis, and the current download status decides which of three
 * action containers is shown. Setters and flow notifications only OR bits into dirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits under the lock and
 * recomputes only the groups whose bits are set. Bit 0x1 tracks the flow, 0x2 the product and 0x4
 * a full invalidation, so mask 0x6 selects the product group and mask 0x5 the status group.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.download10.DownloadContent;
import app.injection.ProductTextKt;
import app.resources.ResourceIds;

import com.bratebex.android.vc2.model.ProductExtensionsKt;
import com.bratebex.android.vc2.model.VPProduct;

import kotlinx.coroutines.flow.StateFlow;

public final class BottomSheetProductDownloadBinding extends BottomSheetProductDownloadLayoutBinding {
    /**
     * Maps the resource ids of the five button views to slots 7 to 11, so that mapBindings places
     * those id-found views there in its result array.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Pending-work bits. The initial -1 is replaced by 0x4 when the constructor calls
     * invalidateAll, and every later access is inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView synopsis;

    /**
     * Each of the three containers is shown or hidden by one download-status test at the end of
     * executeBindings.
     */
    @NonNull
    public final LinearLayout cancelContainer;

    @NonNull
    public final LinearLayout deleteContainer;

    @NonNull
    public final LinearLayout downloadContainer;

    static {
        viewIdMap.put(ResourceIds.bottom_sheet_product_download_resume, 7);
        viewIdMap.put(ResourceIds.bottom_sheet_product_download_pause, 8);
        viewIdMap.put(ResourceIds.bottom_sheet_product_download_renew, 9);
        viewIdMap.put(ResourceIds.bottom_sheet_product_download_delete, 10);
        viewIdMap.put(ResourceIds.bottom_sheet_product_download_cancel, 11);
    }

    /**
     * The super call reserves one observable slot, later used by the state flow, and mapBindings
     * then collects twelve views into an array indexed by slot.
     */
    public BottomSheetProductDownloadBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        super( _bindingComponent, _root, 1);
        // Slots 1 to 6 become the bound text views and containers. Slots 7 to 11 are cast into
        // locals only, so this binding keeps no reference to the button views.
        final Object[] os = ViewDataBinding.mapBindings(_bindingComponent, _root, 12, null, viewIdMap);
        final TextView cancelButton = (TextView) os[11];
        final TextView deleteButton = (TextView) os[10];
        final TextView pauseButton = (TextView) os[8];
        final TextView renewButton = (TextView) os[9];
        final TextView resumeButton = (TextView) os[7];
        ((LinearLayout) os[0]).setTag(null);
        // Each setTag(null) clears the binding tag that mapBindings used to find the view.
        this.title = (TextView) os[1];
        this.title.setTag(null);
        this.subtitle = (TextView) os[2];
        this.subtitle.setTag(null);
        this.synopsis = (TextView) os[3];
        this.synopsis.setTag(null);
        this.cancelContainer = (LinearLayout) os[4];
        this.cancelContainer.setTag(null);
        this.deleteContainer = (LinearLayout) os[5];
        this.deleteContainer.setTag(null);
        this.downloadContainer = (LinearLayout) os[6];
        this.downloadContainer.setTag(null);
        this.setRootTag(_root);
        // Marks everything dirty and schedules the first pass, so the views are filled even if no
        // variable is ever set.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x4 rather than ORing into them. Both masks 0x6 and 0x5
     * include 0x4, so the next pass recomputes both groups.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its generated id: 69 sets the product, 21 sets the state flow, and any
     * other id returns false. A value that is not a VPProduct or a StateFlow throws
     * ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setProduct((VPProduct) variable);
        }
        else if (21 == variableId) {
            setProductObservable((StateFlow<DownloadContent.DownloadState>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views change only when executeBindings runs. This setter just stores the value, marks the
     * product group (0x2), notifies listeners of id 69 and schedules that pass.
     */
    @Override
    public final void setProduct(@Nullable VPProduct product) {
        this.mProduct = product;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public final void setProductObservable(@Nullable StateFlow<DownloadContent.DownloadState> productObservable) {
        // Registers the flow in observable slot 0, so each new emission comes back through
        // onFieldChange with localFieldId 0.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, productObservable);
        this.mProductObservable = productObservable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observable slot, so every other id returns false and no rebind follows.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductObservable((StateFlow<DownloadContent.DownloadState>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object notification marks the status group (0x1) and returns true so that a rebind
     * is requested. Any other field id leaves the flags untouched.
     */
    private boolean onChangeProductObservable(StateFlow<DownloadContent.DownloadState> productObservable, int fieldId) {
        // 0 is the id of the "all properties" notification
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies the bits into a local and clears the field under the lock. A setter that runs
        // while the views are being written then sets fresh bits and gets another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VPProduct vpProduct = this.mProduct;
        StateFlow<DownloadContent.DownloadState> productObservable = this.mProductObservable;

        String titleTitle = null;
        boolean productIsTypeEpisode = false;
        String productSeasonEpisodeText = null;
        int productIsTypeEpisodeViewVISIBLEViewGONE = 0;

        String productSynopsis = null;
        DownloadContent.DownloadState stateToProductObservable = null;

        boolean observableStateValueTypeDownloadStatusExpiredInstance = false;
        boolean observableStateValueTypeDownloadStatusDownloadingInstance = false;
        boolean observableStateValueTypeDownloadStatusPausedInstance = false;
        boolean observableStateValueTypeDownloadStatusErrorInstance = false;
        boolean typeDownloadStatusPausedInstanceOrTypeDownloadStatusErrorInstance = false;
        int observableStateValueTypeDownloadStatusExpiredInstanceViewVISIBLEViewGONE = 0;
        int observableStateValueTypeDownloadStatusDownloadingInstanceViewVISIBLEViewGONE = 0;
        int typeDownloadStatusPausedInstanceOrTypeDownloadStatusErrorInstanceViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // The title is read only for a non-null product, otherwise it stays null. The
                // three helper calls receive the product even when it is null.
                if (vpProduct != null) {
                    // read VPProduct.title
                    titleTitle = vpProduct.getTitle();
                }


                // read ProductExtensionsKt.isTypeEpisode(VPProduct)
                productIsTypeEpisode = ProductExtensionsKt.isTypeEpisode(vpProduct);
                // read ProductTextKt.getSeasonEpisodeText(VPProduct)
                productSeasonEpisodeText = ProductTextKt.getSeasonEpisodeText(vpProduct);
                // read ProductExtensionsKt.getSynopsis(VPProduct)
                productSynopsis = ProductExtensionsKt.getSynopsis(vpProduct);
            // Sets 0x10 for an episode and 0x8 otherwise, in the local copy only; the field was
            // already cleared.
            if((dirtyFlags & 0x6L) != 0) {
                if(productIsTypeEpisode) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ProductExtensionsKt.isTypeEpisode(VPProduct) ? View.VISIBLE : View.GONE
                productIsTypeEpisodeViewVISIBLEViewGONE = ((productIsTypeEpisode) ? (View.VISIBLE) : (View.GONE));
        }
        // Worked example: if the flow's value has type Paused, cancelContainer becomes VISIBLE and
        // the other two become GONE. A null flow or null value yields a null type, every
        // instanceof test is false, and all three containers are GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                // The flow's value is read once per pass, so the views show whatever value is
                // current at binding time.
                if (productObservable != null) {
                    // read productObservable.getValue()
                    stateToProductObservable = productObservable.getValue();
                }


                // read productObservable.getValue().getType() instanceof DownloadStatus.Expired

                observableStateValueTypeDownloadStatusExpiredInstance = (stateToProductObservable != null ? stateToProductObservable.getType() : (DownloadContent.DownloadStatus) null) instanceof DownloadContent.DownloadStatus.Expired;
                // read productObservable.getValue().getType() instanceof DownloadStatus.Downloading

                observableStateValueTypeDownloadStatusDownloadingInstance = (stateToProductObservable != null ? stateToProductObservable.getType() : (DownloadContent.DownloadStatus) null) instanceof DownloadContent.DownloadStatus.Downloading;
                // read productObservable.getValue().getType() instanceof DownloadStatus.Paused || productObservable.getValue().getType() instanceof DownloadStatus.Error

                observableStateValueTypeDownloadStatusPausedInstance = (stateToProductObservable != null ? stateToProductObservable.getType() : (DownloadContent.DownloadStatus) null) instanceof DownloadContent.DownloadStatus.Paused;
                observableStateValueTypeDownloadStatusErrorInstance = (stateToProductObservable != null ? stateToProductObservable.getType() : (DownloadContent.DownloadStatus) null) instanceof DownloadContent.DownloadStatus.Error;
                // Paused and Error lead to the same outcome, so either one shows cancelContainer.
                typeDownloadStatusPausedInstanceOrTypeDownloadStatusErrorInstance = (observableStateValueTypeDownloadStatusPausedInstance) || (observableStateValueTypeDownloadStatusErrorInstance);
            if((dirtyFlags & 0x5L) != 0) {
                if(observableStateValueTypeDownloadStatusExpiredInstance) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(observableStateValueTypeDownloadStatusDownloadingInstance) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(typeDownloadStatusPausedInstanceOrTypeDownloadStatusErrorInstance) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read productObservable.getValue().getType() instanceof DownloadStatus.Expired ? View.VISIBLE : View.GONE
                observableStateValueTypeDownloadStatusExpiredInstanceViewVISIBLEViewGONE = ((observableStateValueTypeDownloadStatusExpiredInstance) ? (View.VISIBLE) : (View.GONE));
                // read productObservable.getValue().getType() instanceof DownloadStatus.Downloading ? View.VISIBLE : View.GONE
                observableStateValueTypeDownloadStatusDownloadingInstanceViewVISIBLEViewGONE = ((observableStateValueTypeDownloadStatusDownloadingInstance) ? (View.VISIBLE) : (View.GONE));
                // read (Paused || Error) ? View.VISIBLE : View.GONE
                typeDownloadStatusPausedInstanceOrTypeDownloadStatusErrorInstanceViewVISIBLEViewGONE = ((typeDownloadStatusPausedInstanceOrTypeDownloadStatusErrorInstance) ? (View.VISIBLE) : (View.GONE));
        }
        // The subtitle text is always set, but it is VISIBLE only for an episode and GONE
        // otherwise.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.title, titleTitle);
            TextViewBindingAdapter.setText(this.subtitle, productSeasonEpisodeText);
            this.subtitle.setVisibility(productIsTypeEpisodeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.synopsis, productSynopsis);
        }
        // cancelContainer follows Paused or Error, deleteContainer follows Downloading, and
        // downloadContainer follows Expired. Any other status type hides all three.
        if ((dirtyFlags & 0x5L) != 0) {

            this.cancelContainer.setVisibility(typeDownloadStatusPausedInstanceOrTypeDownloadStatusErrorInstanceViewVISIBLEViewGONE);
            this.deleteContainer.setVisibility(observableStateValueTypeDownloadStatusDownloadingInstanceViewVISIBLEViewGONE);
            this.downloadContainer.setVisibility(observableStateValueTypeDownloadStatusExpiredInstanceViewVISIBLEViewGONE);
        }
    }
}
