package com.bratebex.android.chromecast.view;

import mm.a_2;
import mm.l_2;

import settings.SettingsItem;

import xl.d0_2;

/**
 * Kind 0 returns the play/pause button. Every other kind expects an l_2 target.
 */
public final class MiniControllerDownloadBitrateAction implements a_2 {
    // Selects which of the wrapped actions runs
    public final int kind;
    public final Object target;

    public MiniControllerDownloadBitrateAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findPlayPauseButton((VPCastMiniControllerLayout) this.target);
            default:
                ((l_2) this.target).invoke(SettingsItem.SELECT_DOWNLOAD_BITRATE);
                // The default branch passes SELECT_DOWNLOAD_BITRATE to the target and returns
                // d0_2.a.
                return d0_2.a;
        }
    }
}
