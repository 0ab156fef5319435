/*
 * Base binding for a selectable list row that exposes three views and reserves no observable
 * slots. Its inflate builds the concrete SelectableItemCheckableBinding directly instead of going
 * through the data binding library's inflation.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public abstract class SelectableItemBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final AppCompatImageView selectableItemIcon;

    @NonNull
    public final ConstraintLayout selectableItemCheckmark;

    @NonNull
    public final TextView selectableItemLayout;

    static {
        NONE = 0;
    }

    public SelectableItemBinding(DataBindingComponent _bindingComponent,
                                 View _root,
                                 AppCompatImageView selectableItemIcon,
                                 ConstraintLayout selectableItemCheckmark,
                                 TextView selectableItemLayout
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.selectableItemIcon = selectableItemIcon;
        this.selectableItemCheckmark = selectableItemCheckmark;
        this.selectableItemLayout = selectableItemLayout;
    }

    /**
     * Inflates selectable_list_item (root selectable_item_layout, title text and check mark) and
     * binds it, attaching it to parent when attachToParent is set.
     */
    @NonNull
    public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates with attachToRoot false but passes parent, so the root gets layout params
        // suited to that parent. The view is then attached by hand, and only when a parent exists.
        View root = inflater.inflate(LayoutIds.selectable_list_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Constructor arguments are positional: the checkmark view fills selectableItemIcon, the
        // root cast to ConstraintLayout fills selectableItemCheckmark, and the title view fills
        // selectableItemLayout. A root that is not a ConstraintLayout throws ClassCastException.
        return new SelectableItemCheckableBinding(null, root,
                root.findViewById(ViewIds.selectable_item_checkmark), (ConstraintLayout) root,
                root.findViewById(ViewIds.selectable_item_title));
    }
}
