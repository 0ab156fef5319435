/*
 * Exposes a bottom layout's plain view and its nested cast mini-controller binding as final
 * fields, each set once in the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View bottomView;

    @NonNull
    public final CastMiniControllerBinding bottomContainer;

    public BottomLayoutBinding(DataBindingComponent bindingComponent, View root
            , View bottomView
            , CastMiniControllerBinding bottomContainer
    ) {
        // Passes 2 as the local field count, so the base class reserves two observable field
        // slots.
        super((Object) bindingComponent, root, 2);
        this.bottomView = bottomView;
        this.bottomContainer = bottomContainer;

    }

}
