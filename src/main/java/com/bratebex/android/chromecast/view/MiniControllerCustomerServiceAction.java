package com.bratebex.android.chromecast.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

import app.resources.ViewIds;

import mm.a_2;
import mm.l_2;

import settings.SettingsItem;

import xl.d0_2;

/**
 * Kind 0 expects the mini controller layout and kind 1 expects the player activity. Every other
 * kind passes CUSTOMER_SERVICE to an l_2 target.
 */
public final class MiniControllerCustomerServiceAction implements a_2 {
    // Selects which of the wrapped actions runs
    public final int kind;
    public final Object target;

    public MiniControllerCustomerServiceAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findLoadingIndicator((VPCastMiniControllerLayout) obj);
            case 1:
                // findViewById gives null when the root view is absent.
                return (ConstraintLayout) ((VPPlayerActivity) obj).findViewById(ViewIds.player_activity_root);
            default:
                ((l_2) obj).invoke(SettingsItem.CUSTOMER_SERVICE);
                return d0_2.a;
        }
    }
}
