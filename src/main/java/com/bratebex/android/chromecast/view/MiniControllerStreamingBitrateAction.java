package com.bratebex.android.chromecast.view;

import mm.a_2;
import mm.l_2;

import settings.SettingsItem;

import xl.d0_2;

/**
 * Kind 0 returns the poster view. Every other kind expects an l_2 target.
 */
public final class MiniControllerStreamingBitrateAction implements a_2 {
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
                ((l_2) this.target).invoke(SettingsItem.SELECT_STREAMING_BITRATE);
                // The default branch passes SELECT_STREAMING_BITRATE to the target and returns
                // d0_2.a instead of a result.
                return d0_2.a;
        }
    }
}
