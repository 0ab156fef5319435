/*
 * When invoked, kind 0 returns the auth_confirmation_text TextView of a PurchaseConfirmationDialog
 * target. Kind 1 returns the VPSection parcelable from a MyLibraryContainerFragment target's
 * arguments. Every other kind returns the "positiveButtonText" string from a
 * HouseholdVerificationDialog target's arguments.
 */
package app.purchase;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import android.widget.TextView;

import com.bratebex.networkV2.api.dto.page.base.VPSection;

import app.dialog2.HouseholdVerificationDialog;
import app.mylibrary.MyLibraryContainerFragment;
import app.resources.ViewIds;

// Lazily yields a dialog view or a fragment argument; kind selects which one.
public final class AuthViewArgProvider<T> implements Function0<T> {
    public final int kind;
    public final Object target;

    public AuthViewArgProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final T invoke() {
        switch (this.kind) {
            case 0:
                return (T) (TextView) ((PurchaseConfirmationDialog) this.target).findViewById(ViewIds.auth_confirmation_text);
            // Of the four providers, only this one handles kind 1. Here, any value other than 0 or
            // 1 falls through to the household dialog branch.
            case 1:
                Bundle arguments = ((MyLibraryContainerFragment) this.target).getArguments();
                // A missing arguments bundle gives null for both fragment branches, and target
                // must match the cast for its kind.
                if (arguments != null) {
                    return (T) (VPSection) arguments.getParcelable("com.vp.section.extra");
                }
                return null;
            default:
                Bundle arguments2 = ((HouseholdVerificationDialog) this.target).getArguments();
                if (arguments2 != null) {
                    return (T) arguments2.getString("positiveButtonText");
                }
                return null;
        }
    }
}
