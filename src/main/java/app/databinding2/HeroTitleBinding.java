/*
 * Binding for the hero title layout; it extends HeroBlockBinding and forwards its image and two
 * text views to the base class. It evaluates no expressions. Its dirty flag only records whether
 * invalidateAll has run since the last binding pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

// Databinding
public final class HeroTitleBinding extends HeroBlockBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps three view ids to slots 1 to 3 for use with mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.text_block_desc, 1);
        sViewsWithIds.put(ViewIds.heroTitle, 2);
        sViewsWithIds.put(ViewIds.text_hero_title, 3);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll sets bit 2.
     */
    public long dirtyFlags;

    public HeroTitleBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView heroImage,
                     TextView text, TextView heroTitle) {
        super(bindingComponent, root, heroImage, text, heroTitle);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, a pass only clears the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 114 is accepted, and its value must be a Boolean or null, otherwise the
        // cast throws; every other id returns false.
        if (114 == variableId) {
            Boolean forKids = (Boolean) variable;
        }
        else {
            return false;
        }
        return true;
    }
}
