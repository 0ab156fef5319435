/*
 * Concrete binding for a favorite thumbnail item that has no bound variables, so its rebind cycle
 * only tracks a single dirty flag. invalidateAll sets that flag to 1 and requests a rebind,
 * hasPendingBindings reports whether the flag is set, and executeBindings clears it without
 * touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ViewIds;

public final class FavoriteThumbBinding extends FavoriteGridItemBinding {

    /**
     * Maps three view ids to the indexes 1, 2 and 3, filled once when the class loads.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        FavoriteThumbBinding.VIEWS_WITH_IDS.put(ViewIds.favorite_image, 1);
        FavoriteThumbBinding.VIEWS_WITH_IDS.put(ViewIds.view_overlay, 2);
        FavoriteThumbBinding.VIEWS_WITH_IDS.put(ViewIds.thumb_up_image, 3);
    }

    /** The dirty flags. */
    public long dirtyFlags;

    public FavoriteThumbBinding(final DataBindingComponent dataBindingComponent, final View view, final ShapeableImageView shapeableImageView, final ImageView imageView, final View view2) {
        super(dataBindingComponent, view, shapeableImageView, imageView, view2);
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * No observable fields are registered, so every change report is ignored and no rebind
     * follows.
     */
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and value and stores nothing, so no variable affects the views.
     */
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

}
