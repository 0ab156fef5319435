/*
 * Concrete OnboardingBinding with no variables and no bound expressions. Its dirty flag only
 * records that a rebind was requested, and executeBindings clears it without touching any view.
 * The views themselves go to the superclass constructor. The static sViewsWithIds table pairs
 * eight view ids of the layout with indexes 1 to 8.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.resources.ViewIds;

public final class OnboardingBindingSw600dpImpl extends OnboardingBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each of the eight view ids gets its own index, counting from 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.background_image, 1);
        sViewsWithIds.put(ViewIds.welcome_video, 2);
        sViewsWithIds.put(ViewIds.welcome_image_top_gradient, 3);
        sViewsWithIds.put(ViewIds.message, 4);
        sViewsWithIds.put(ViewIds.button_continue, 5);
        sViewsWithIds.put(ViewIds.bratebex_logo, 6);
        sViewsWithIds.put(ViewIds.guideline_top, 7);
        sViewsWithIds.put(ViewIds.guideline_bottom, 8);
    }

    public OnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, ImageView imageView,
            MaterialButton button, TextView textView, ImageView secondImageView, ConstraintLayout layout,
            View view, FrameLayout frameLayout) {
        super(bindingComponent, root, imageView, button, textView, secondImageView, layout, view, frameLayout);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it keeps hasPendingBindings true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, as this class holds no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the request flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // pending rebind flags
    public long mDirtyFlags;
}
