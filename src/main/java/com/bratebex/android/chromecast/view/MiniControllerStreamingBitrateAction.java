package com.bratebex.android.chromecast.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import settings.SettingsItem;

import kotlin.Unit;

/**
 * Kind 0 returns the poster view. Every other kind expects a Function1 target.
 */
public final class MiniControllerStreamingBitrateAction implements Function0 {
    // Selects which of the wrapped actions runs
    public final int kind;
    public final Object target;

    public MiniControllerStreamingBitrateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findPosterView((VPCastMiniControllerLayout) this.target);
            default:
                ((Function1) this.target).invoke(SettingsItem.SELECT_STREAMING_BITRATE);
                // The default branch passes SELECT_STREAMING_BITRATE to the target and returns
                // Unit instead of a result.
                return Unit.INSTANCE;
        }
    }
}
