/*
 * Zero-argument function whose kind picks one of four results. These are the live badge of a mini
 * controller layout, the target returned as an Application, the PlayerViewModel from a player
 * activity's ViewModelProvider, or Unit after handing PRIVACY_POLICY to a callback.
 */
package com.bratebex.android.chromecast.view;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

import app.player3.PlayerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import settings.SettingsItem;

import kotlin.Unit;

/**
 * Kinds 0 to 2 each expect a different target type. Every kind from 3 upward passes PRIVACY_POLICY
 * to a Function1 target.
 */
public final class MiniControllerPrivacyPolicyAction implements Function0 {
    // Selects which of the wrapped actions runs
    public final int kind;
    public final Object target;

    public MiniControllerPrivacyPolicyAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findLiveBadge((VPCastMiniControllerLayout) this.target);
            case 1:
                // Returns the target unchanged; the cast only enforces that it is an Application.
                return (Application) this.target;
            case 2:
                // getValue() on the activity's viewModelProvider yields a ViewModelProvider, whose
                // get returns the PlayerViewModel it holds or creates.
                return ((ViewModelProvider) ((VPPlayerActivity) this.target).viewModelProvider.getValue()).get(PlayerViewModel.class);
            default:
                ((Function1) this.target).invoke(SettingsItem.PRIVACY_POLICY);
                return Unit.INSTANCE;
        }
    }
}
