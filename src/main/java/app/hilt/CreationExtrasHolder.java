/*
 * A mutable slot for creation extras; hasNoExtras is true until extras is set, and true again if
 * it is set back to null.
 */
package app.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds a {@link androidx.lifecycle.viewmodel.CreationExtras}.
 */
public final class CreationExtrasHolder {
    public CreationExtras extras;

     public final boolean hasNoExtras() {
        return extras == null;
    }
 }
