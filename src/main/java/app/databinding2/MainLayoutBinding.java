/*
 * Binding for the main screen layout, a CoordinatorLayout root that includes the cast mini
 * controller layout as a child binding, bottomContainer. The main binding calls also reach the
 * child: executeBindings runs the child's pass, invalidateAll invalidates it, hasPendingBindings
 * asks it, and setLifecycleOwner forwards the owner to it. This binding's own dirty bits are 1 for
 * a product change, 2 for a change in the child binding and 4 for a full refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.ProductDetailView;
import app.resources.LayoutIds;
import app.resources.ViewIds;

// Databinding
public final class MainLayoutBinding extends BottomLayoutBinding  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        // Seven slots in all; the include placed in slot 0 puts the binding of
        // cast_mini_controller_layout in slot 1.
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"cast_mini_controller_layout"}, new int[]{1}, new int[]{LayoutIds.cast_mini_controller_layout});
        // Slots 2 to 6 belong to plain views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_frame, 2);
        sViewsWithIds.put(ViewIds.cast_mini_controller_background_dim, 3);
        sViewsWithIds.put(ViewIds.bottom_layout_container, 4);
        sViewsWithIds.put(ViewIds.snackbarlocation, 5);
        sViewsWithIds.put(ViewIds.evbevia_fragment, 6);
    }

    public MainLayoutBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills the array with the root at slot 0, the included binding at slot 1 and
        // the id-mapped views at slots 2 to 6.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, includedLayouts, sViewsWithIds));
    }

    private MainLayoutBinding(DataBindingComponent bindingComponent, View rootView, Object[] os) {
        // Slot 3 is the dim background view and slot 1 the included mini controller binding.
        super(bindingComponent, rootView, (View) os[3], (CastMiniControllerBinding) os[1]);
        LinearLayout bottomLayoutContainer = (LinearLayout) os[4];
        CoordinatorLayout contentFrame = (CoordinatorLayout) os[2];
        CoordinatorLayout snackbarLocation = (CoordinatorLayout) os[5];
        CoordinatorLayout evbeviaFragment = (CoordinatorLayout) os[6];
        // Registering the included binding as contained routes the rebinds it requests through
        // this binding.
        setContainedBinding(bottomContainer);
        ((CoordinatorLayout) os[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

        // Runs the child's pending bindings inside this pass, because its rebind requests are
        // routed here.
        ViewDataBinding.executeBindingsOn(bottomContainer);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }

        // The child is invalidated before requestRebind, so the pass that is scheduled refreshes
        // the child too.
        bottomContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the child counts as pending here.
        if (bottomContainer.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the product and local field 1 the included binding. Each sets
                // its own dirty bit only for a whole-object change (fieldId 0), and otherwise
                // reports no change.
                return onChangeProduct((ProductDetailView) object, fieldId);
            case 1:
                return onChangeBottomContainer((CastMiniControllerBinding) object, fieldId);
            default:
                return false;
        }
    }
    // Field id 0 stands for a change of all properties.
    private boolean onChangeProduct(ProductDetailView product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomContainer(CastMiniControllerBinding bottomContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes the same lifecycle.
        bottomContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (60 == variableId) {
            ProductDetailView product = (ProductDetailView) variable;
        }
        else {
            return false;
        }
        return true;
    }
}
