/*
 * Abstract data binding for a feature box item that shows a VPFrame. How the frame reaches the
 * views is left to a concrete subclass through setFeatureItem. The static inflate builds the
 * binding from the featurebox_item layout, and the super call reserves one observable field slot.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.frame.VPFrame;
import app.resources.LayoutIds;

public abstract class FeatureBoxBinding extends ViewDataBinding {

    @NonNull
    public final View bottomBarrier;
    /**
     * Unlike most fields here, this view and fbDetailsView are Nullable, so code using them must
     * handle their absence.
     */
    @Nullable
    public final View buttonWatchAndMoreInfo;
    @Nullable
    public final View fbDetailsView;
    @NonNull
    public final TextView fbStoreBadge;
    @NonNull
    public final View featureboxBottomGradient;
    @NonNull
    public final ConstraintLayout featureboxItemDescription;
    @NonNull
    public final View featureboxItemRadialGradient;
    /**
     * Binding of an included check box layout; the box itself is reached through its checkBox
     * field.
     */
    @NonNull
    public final CheckBoxBinding volumeButtonLayout;
    // Protected with a getter, so that Kotlin's binding.featureItem = ... goes through setFeatureItem and
    // rebinds the views of a reused row.
    @Bindable
    protected VPFrame featureItem;

    /**
     * Returns whatever value was last stored in featureItem, or null if none was stored.
     */
    public VPFrame getFeatureItem() { return featureItem; }

    public static final int sLayoutId = 0;

    public FeatureBoxBinding(final DataBindingComponent dataBindingComponent, final View view, final View bottomBarrier, final View buttonWatchAndMoreInfo, final View fbDetailsView, final TextView fbStoreBadge, final View featureboxBottomGradient, final ConstraintLayout featureboxItemDescription, final View featureboxItemRadialGradient, final CheckBoxBinding volumeButtonLayout) {
        super((Object)dataBindingComponent, view, 1);
        this.bottomBarrier = bottomBarrier;
        this.buttonWatchAndMoreInfo = buttonWatchAndMoreInfo;
        this.fbDetailsView = fbDetailsView;
        this.fbStoreBadge = fbStoreBadge;
        this.featureboxBottomGradient = featureboxBottomGradient;
        this.featureboxItemDescription = featureboxItemDescription;
        this.featureboxItemRadialGradient = featureboxItemRadialGradient;
        this.volumeButtonLayout = volumeButtonLayout;
    }

    /**
     * Each concrete subclass decides how the frame is pushed into the views, and null is an
     * accepted argument.
     */
    public abstract void setFeatureItem(@Nullable final VPFrame p0);

    /** Inflates featurebox_item; the binding mapper builds the concrete binding. */
    @NonNull
    public static FeatureBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // inflateInternal is generic in its return type, so the result is typed as
        // FeatureBoxBinding without a cast. The caller may pass its own binding component or null.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.featurebox_item, root, attachToRoot, component);
    }
}
