package com.bratebex.android.chromecast.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import settings.SettingsItem;

import kotlin.Unit;

/**
 * Kind 0 returns the play/pause button. Every other kind expects a Function1 target.
 */
public final class MiniControllerDownloadBitrateAction implements Function0 {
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
                ((Function1) this.target).invoke(SettingsItem.SELECT_DOWNLOAD_BITRATE);
                // The default branch passes SELECT_DOWNLOAD_BITRATE to the target and returns
                // Unit.INSTANCE.
                return Unit.INSTANCE;
        }
    }
}
