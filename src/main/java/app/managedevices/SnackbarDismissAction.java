/*
 * Puts two unrelated zero-argument jobs in one class, chosen by variant. Each branch casts the
 * target to the type it needs, so a target that doesn't match the variant throws
 * ClassCastException when invoked.
 */
package app.managedevices;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.clicks.ListSelectorItemViewHolder;
import app.resources.DrawableIds;

public final class SnackbarDismissAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object target;

    public SnackbarDismissAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Variant 0 dismisses the current Snackbar of the SnackbarHostState target; any other variant
     * creates the uncheck animation for the view holder target.
     */
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                SnackbarData currentSnackbarData = ((SnackbarHostState) target).getCurrentSnackbarData();

                // When no Snackbar is showing, the current data is null and nothing is dismissed;
                // the result is still kotlin.Unit.INSTANCE.
                if (currentSnackbarData != null) {
                    currentSnackbarData.dismiss();
                }

                return kotlin.Unit.INSTANCE;
            }
            default:
                // Unlike variant 0, this branch returns the created drawable rather than
                // kotlin.Unit.INSTANCE.
                return AnimatedVectorDrawableCompat.create(((ListSelectorItemViewHolder) target).binding.getRoot().getContext(), DrawableIds.vector_animation_uncheck_black);
        }
    }
}
