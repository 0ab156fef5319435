/*
 * When invoked, kind 0 looks up the auth_confirm_button view in a PurchaseConfirmationDialog
 * target. Any other kind reads the "negativeButtonText" string from a HouseholdVerificationDialog
 * target's arguments.
 */
package app.purchase;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import app.dialog2.HouseholdVerificationDialog;
import app.resources.ViewIds;

// Lazily yields a dialog view or a fragment argument; kind selects which one.
public final class AuthNegativeButtonProvider<T> implements Function0<T> {
    public final int kind;
    public final Object target;

    public AuthNegativeButtonProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final T invoke() {
        switch (this.kind) {
            // target must be of the type cast for its kind, or invoke throws ClassCastException.
            case 0:
                return (T) ((PurchaseConfirmationDialog) this.target).findViewById(ViewIds.auth_confirm_button);
            default:
                Bundle arguments = ((HouseholdVerificationDialog) this.target).getArguments();
                // A missing arguments bundle gives null.
                if (arguments != null) {
                    return (T) arguments.getString("negativeButtonText");
                }
                return null;
        }
    }
}
