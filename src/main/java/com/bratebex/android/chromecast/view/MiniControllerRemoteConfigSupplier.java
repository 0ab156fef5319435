/*
 * No-argument supplier whose kind picks the result. Kind 0 returns the subtitle view of a
 * VPCastMiniControllerLayout target. Any other kind returns the FlagViewModel target's
 * flagManager.isEnabled answer for RemoteConfig.CATEGORY_SECTION.
 */
package com.bratebex.android.chromecast.view;

import app.defaults.FlagViewModel;

import com.bratebex.featureflags.flags.RemoteConfig;

import kotlin.jvm.functions.Function0;

public final class MiniControllerRemoteConfigSupplier implements Function0 {
    // Selects which of the wrapped suppliers runs
    public final int kind;
    public final Object target;

    public MiniControllerRemoteConfigSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findSubtitleView((VPCastMiniControllerLayout) this.target);
            default:
                return ((FlagViewModel) this.target).flagManager.isEnabled(RemoteConfig.CATEGORY_SECTION);
        }
    }
}
