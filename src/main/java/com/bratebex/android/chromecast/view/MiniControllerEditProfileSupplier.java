package com.bratebex.android.chromecast.view;

import com.bratebex.android.userprofile.view.VPEditProfileFragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns the close button. Every other kind expects a VPEditProfileFragment and returns
 * the profile id in its navigation arguments.
 */
public final class MiniControllerEditProfileSupplier implements Function0 {
    // Selects which of the wrapped suppliers runs
    public final int kind;
    public final Object target;

    public MiniControllerEditProfileSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findCloseButton((VPCastMiniControllerLayout) this.target);
            default:
                return ((VPEditProfileFragment) this.target).getNavigationArgs().getProfileId();
        }
    }
}
