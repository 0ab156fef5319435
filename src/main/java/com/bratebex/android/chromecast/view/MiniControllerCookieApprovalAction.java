package com.bratebex.android.chromecast.view;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

import app.allabex.AllaBexViewModel;

import app.player.mediasession.StreamingMediaSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import settings.SettingsItem;

import kotlin.Unit;

/**
 * Kinds 0 to 2 each expect a different target type. Every kind from 3 upward passes
 * COOKIE_APPROVAL to a Function1 target.
 */
public final class MiniControllerCookieApprovalAction implements Function0 {
    // Selects which of the wrapped actions runs
    public final int kind;
    public final Object target;

    public MiniControllerCookieApprovalAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findProgressBar((VPCastMiniControllerLayout) this.target);
            case 1:
                return ((StreamingMediaSession) this.target).getMediaSession().getController();
            case 2:
                // Gets AllaBexViewModel from the provider that the player activity holds.
                return ((ViewModelProvider) ((VPPlayerActivity) this.target).viewModelProvider.getValue()).get(AllaBexViewModel.class);
            default:
                ((Function1) this.target).invoke(SettingsItem.COOKIE_APPROVAL);
                return Unit.INSTANCE;
        }
    }
}
