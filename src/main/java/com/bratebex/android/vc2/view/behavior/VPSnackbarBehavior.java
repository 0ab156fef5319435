package com.bratebex.android.vc2.view.behavior;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;
import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout;

import java.util.List;

/**
 * Lifts the child above snackbars and visible mini controllers by setting its translationY, and
 * drops it back to 0 when one of them is removed.
 */
public class VPSnackbarBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Last translation applied by updateTranslationForSnackbar, used to skip updates when the
     * target has not changed; starts at 0.
     */
    private float mTranslationY;

    public VPSnackbarBehavior() {
    }

    public VPSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the lowest offset needed to keep the child above overlapping snackbars
     * and visible mini controllers.
     */
    @SuppressLint("RestrictedApi")
    private float getTranslationYForSnackbar(CoordinatorLayout parent, View child) {
        // The result is never positive, and it stays 0 when no dependency qualifies. Example: a
        // snackbar 120 px tall at translationY 0 gives -120; while it slides in at translationY 60
        // it gives -60.
        float minOffset = 0;
        final List<View> dependencies = parent.getDependencies(child);
        for (int i = 0, count = dependencies.size(); i < count; i++) {
            final View dependency = dependencies.get(i);
            // A snackbar counts only while it overlaps the child. A mini controller counts only
            // while VISIBLE, and by its peek height rather than its full height.
            if (dependency instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(child, dependency)) {
                minOffset = Math.min(minOffset, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
            } else if (dependency instanceof VPCastMiniControllerLayout && dependency.getVisibility() == View.VISIBLE) {
                minOffset = Math.min(minOffset, ViewCompat.getTranslationY(dependency) - ((VPCastMiniControllerLayout)dependency).getPeekHeight());
            }
        }

        return minOffset;
    }

    @SuppressLint("RestrictedApi")
    private boolean hasDependency(View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout || dependency instanceof VPCastMiniControllerLayout;
    }

    private void updateTranslationForSnackbar(CoordinatorLayout parent, View child) {
        // A child that is not visible keeps its old translation, and mTranslationY is left as it
        // was.
        if (child.getVisibility() == View.VISIBLE) {
            final float targetTransY = getTranslationYForSnackbar(parent, child);
            if (targetTransY != this.mTranslationY) {
                final ViewPropertyAnimatorCompat anim = ViewCompat.animate(child);
                // Cancelling first stops a running animation, such as the one started in
                // onDependentViewRemoved, from overwriting the new value.
                anim.cancel();
                ViewCompat.setTranslationY(child, targetTransY);
                this.mTranslationY = targetTransY;
            }
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // We are only interested in snackbars and mini controllers
        return hasDependency(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (hasDependency(dependency)) {
            updateTranslationForSnackbar(parent, child);
        }
        // Only the translation changes, never the child's size or position, so this reports no
        // layout change.
        return false;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        if (hasDependency(dependency)) {
            // We're being dismissed. Animate back to the collapsed position
            final ViewPropertyAnimatorCompat anim = ViewCompat.animate(child).translationY(0f)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setListener(null);
            this.mTranslationY = 0f;
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // First, let's make sure that the visibility of the dependent view has been updated.
        // We check to see if there are any snackbars / mini controllers that need to visible
        final List<View> dependencies = parent.getDependencies(child);
        final int dependenciesSize = dependencies.size();
        for (int i = 0; i < dependenciesSize; i++) {
            // One matching dependency is enough, because updateTranslationForSnackbar scans all
            // dependencies itself.
            if (hasDependency(dependencies.get(i))) {
                updateTranslationForSnackbar(parent, child);
                break;
            }
        }
        // Now let the CoordinatorLayout lay out the view as normal
        parent.onLayoutChild(child, layoutDirection);
        return true; // Return true so that we don't trigger the default layout
    }
}
