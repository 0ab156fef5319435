package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The app's binder mapper (com.bratebex.android.DataBinderMapperImpl) builds most binding objects
 * itself, outside their classes, and so calls members that ViewDataBinding keeps protected:
 * this class, in ViewDataBinding's package, hands them on.
 */
public final class BindingMapperAccess {
    private BindingMapperAccess() {}

    /** ViewDataBinding.mapBindings: the root's tagged and id'd views, numBindings slots. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** ViewDataBinding.setRootTag: stores the binding on its root view. */
    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }

    /** ViewDataBinding.setContainedBinding: ties an included layout's binding to its parent. */
    public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding included) {
        binding.setContainedBinding(included);
    }

    /**
     * ViewDataBinding.IncludedLayouts under a public name: the Kotlin bindings whose included
     * layouts the mapper reads (INCLUDED_LAYOUTS) declare them with this type, which Kotlin may
     * expose from a companion object.
     */
    public static final class Includes extends ViewDataBinding.IncludedLayouts {
        public Includes(int bindingCount) {
            super(bindingCount);
        }
    }
}
