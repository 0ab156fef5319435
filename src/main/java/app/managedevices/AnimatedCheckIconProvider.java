/*
 * Wraps one of two deferred jobs in a single no-argument function object, chosen by the variant
 * given at construction. Each branch casts the target to its own type. Pair variant 0 with a
 * function and any other variant with a ListSelectorItemViewHolder, or invoke throws
 * ClassCastException.
 */
package app.managedevices;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.clicks.ListSelectorItemViewHolder;
import app.resources.DrawableIds;

public final class AnimatedCheckIconProvider implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object target;

    public AnimatedCheckIconProvider(final Object target, final int variant) {
        this.variant = variant;
        this.target = target;
    }

    // Variant 0 runs the wrapped action; any other variant creates the check animation for the view holder.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                return kotlin.Unit.INSTANCE;
            }
            default:
                // The Context comes from the holder's binding root view, and this branch returns
                // the created drawable instead of kotlin.Unit.INSTANCE.
                return AnimatedVectorDrawableCompat.create(((ListSelectorItemViewHolder) target).binding.getRoot().getContext(), DrawableIds.vector_animation_check_black);
        }
    }
}
