/*
 * When invoked, kind 0 returns the auth_confirm_terms_text TextView of a
 * PurchaseConfirmationDialog target. Any other kind returns the boxed "errorCode" int from a
 * HouseholdVerificationDialog target's arguments.
 */
package app.purchase;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import android.widget.TextView;

import app.dialog2.HouseholdVerificationDialog;
import app.resources.ViewIds;

// Lazily yields a dialog view or a fragment argument; kind selects which one.
public final class AuthTermsTextProvider<T> implements Function0<T> {
    public final int kind;
    public final Object target;

    public AuthTermsTextProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final T invoke() {
        switch (this.kind) {
            case 0:
                return (T) (TextView) ((PurchaseConfirmationDialog) this.target).findViewById(ViewIds.auth_confirm_terms_text);
            default:
                Bundle arguments = ((HouseholdVerificationDialog) this.target).getArguments();
                // Bundle.getInt returns 0 for an absent key, so a bundle without "errorCode" gives
                // Integer 0, not null. Only a missing bundle gives null.
                if (arguments != null) {
                    return (T) Integer.valueOf(arguments.getInt("errorCode"));
                }
                return null;
        }
    }
}
