/*
 * Declares the view references and bindable inputs of a product action row, and leaves all binding
 * logic to a concrete subclass. The constructor takes the binding component, the root and ten
 * views in a fixed order, and stores each view in the final field of the same name. Callers then
 * pass page state, player helper, product model and two StateFlows through the abstract setters,
 * and each setter matches one m-prefixed field by type.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bratebex.android.vc2.view.countdowntimer.VPCountdownTimerView;
import com.bratebex.tracking.facades.TrackingHandler;

import app.databinding.ProductDetailView;
import app.download10.DownloadContent;
import app.download2.UiDownloadModel;
import app.download8.DownloadUIListener;
import kotlinx.coroutines.flow.StateFlow;
import product.ui.ProductPageListener;

/**
 * Base for the product action row. It holds six bindable inputs, and mTrackingHandler has no
 * setter declared here.
 */
public abstract class ProductMetadataSvodActionsBinding extends ViewDataBinding {
    /**
     * Public and non-final, so assigning it directly bypasses setProductPageState and whatever the
     * subclass does there.
     */
    @Bindable
    public ProductPageListener mProductPageState;

    @Bindable
    public DownloadUIListener mPlayerHelper;

    @Bindable
    public ProductDetailView mProductModel;

    /**
     * Like mDownloadState, this holds the flow object, so one reference stands for every value the
     * flow emits over time.
     */
    @Bindable
    public StateFlow<UiDownloadModel.UiDownloadContent> mContinueWatchingState;

    @Bindable
    public StateFlow<DownloadContent.DownloadState> mDownloadState;

    @Bindable
    public TrackingHandler mTrackingHandler;

    /**
     * All ten view fields are final and assigned once in the constructor, so each keeps pointing
     * at the same view for the binding's lifetime.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final VPCountdownTimerView countdownView;

    @NonNull
    public final FlexboxLayout buttonsLayout;

    @NonNull
    public final MaterialButton playButton;

    @NonNull
    public final MaterialCardView myListCard;

    @NonNull
    public final MaterialButton downloadButton;

    @NonNull
    public final ProgressBar playProgressBar;

    @NonNull
    public final MaterialButton watchedButton;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final MaterialButton rateButton;

    /**
     * Five parameters are MaterialButton, and MaterialButton is also a TextView. Swapping two
     * buttons, or a button with titleText, still compiles and stores each view in the other's
     * field.
     */
    public ProductMetadataSvodActionsBinding(DataBindingComponent _bindingComponent,
                                  View _root,
                                  TextView titleText,
                                  VPCountdownTimerView countdownView,
                                  FlexboxLayout buttonsLayout,
                                  MaterialButton playButton,
                                  MaterialCardView myListCard,
                                  MaterialButton downloadButton,
                                  ProgressBar playProgressBar,
                                  MaterialButton watchedButton,
                                  MaterialButton shareButton,
                                  MaterialButton rateButton
    ) {
        // Three observed field slots are reserved, so a subclass may register observables only at
        // local ids 0 to 2.
        super((Object) _bindingComponent, _root, 3);
        this.titleText = titleText;
        this.countdownView = countdownView;
        this.buttonsLayout = buttonsLayout;
        this.playButton = playButton;
        this.myListCard = myListCard;
        this.downloadButton = downloadButton;
        this.playProgressBar = playProgressBar;
        this.watchedButton = watchedButton;
        this.shareButton = shareButton;
        this.rateButton = rateButton;
    }

    /**
     * Null is accepted by every setter below. How null is shown is left to the implementing
     * subclass.
     */
    public abstract void setProductPageState(
            @Nullable
            ProductPageListener productPageState);

    /**
     * Its DownloadUIListener type matches mPlayerHelper, the only field of that type here.
     */
    public abstract void setPlayerHelper(
            @Nullable
            DownloadUIListener playerHelper);

    /**
     * Takes the flow itself, not its current value. A subclass must observe it to see later state
     * changes.
     */
    public abstract void setDownloadState(
            @Nullable
            StateFlow<DownloadContent.DownloadState> downloadState);

    /**
     * Receives the flow itself, like setDownloadState, but with UiDownloadContent values. It pairs
     * with mContinueWatchingState.
     */
    public abstract void setContinueWatchingState(
            @Nullable
            StateFlow<UiDownloadModel.UiDownloadContent> continueWatchingState);

    /**
     * Its ProductDetailView type matches mProductModel, the only field of that type in this class.
     */
    public abstract void setProductModel(
            @Nullable
            ProductDetailView productModel);

}
