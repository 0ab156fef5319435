/*
 * Abstract data binding for a channel list layout that keeps typed view references and one
 * included sub-binding for a concrete subclass to drive. The super call reserves one local
 * observable field slot, so the subclass can watch a single observable value and rebind when it
 * changes.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelListBinding extends ViewDataBinding {

    @NonNull
    public final View channelListGroup;
    @NonNull
    public final ConstraintLayout controlsTouchArea;
    /**
     * The type and field names do not line up here: the ConstraintLayout is controlsTouchArea, and
     * the included binding (ConstraintBinding) is the ListRecycler field.
     */
    @NonNull
    public final ConstraintBinding fragmentRalraVikChannelListRecycler;
    @NonNull
    public final View fragmentRalraVikChannelRecycler;
    @NonNull
    public final View overlayView;

    /**
     * The included ConstraintBinding is stored as given, so its own views are reached through that
     * field rather than through this class. The 1 passed to super is the count of observable field
     * slots.
     */
    public ChannelListBinding(final DataBindingComponent dataBindingComponent, final View view, final View channelListGroup, final ConstraintLayout controlsTouchArea, final ConstraintBinding fragmentRalraVikChannelListRecycler, final View fragmentRalraVikChannelRecycler, final View overlayView) {
        super((Object)dataBindingComponent, view, 1);
        this.channelListGroup = channelListGroup;
        this.controlsTouchArea = controlsTouchArea;
        this.fragmentRalraVikChannelListRecycler = fragmentRalraVikChannelListRecycler;
        this.fragmentRalraVikChannelRecycler = fragmentRalraVikChannelRecycler;
        this.overlayView = overlayView;
    }
}
