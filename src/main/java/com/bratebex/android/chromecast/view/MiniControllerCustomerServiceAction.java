package com.bratebex.android.chromecast.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

import app.resources.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import settings.SettingsItem;

import kotlin.Unit;

/**
 * Kind 0 expects the mini controller layout and kind 1 expects the player activity. Every other
 * kind passes CUSTOMER_SERVICE to a Function1 target.
 */
public final class MiniControllerCustomerServiceAction implements Function0 {
    // Selects which of the wrapped actions runs
    public final int kind;
    public final Object target;

    public MiniControllerCustomerServiceAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findLoadingIndicator((VPCastMiniControllerLayout) this.target);
            case 1:
                // findViewById gives null when the root view is absent.
                return (ConstraintLayout) ((VPPlayerActivity) this.target).findViewById(ViewIds.player_activity_root);
            default:
                ((Function1) this.target).invoke(SettingsItem.CUSTOMER_SERVICE);
                return Unit.INSTANCE;
        }
    }
}
