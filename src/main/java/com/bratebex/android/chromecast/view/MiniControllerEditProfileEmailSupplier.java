package com.bratebex.android.chromecast.view;

import com.bratebex.android.userprofile.view.VPEditProfileFragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns the background view. Every other kind expects a VPEditProfileFragment and returns
 * the language in its navigation arguments.
 */
public final class MiniControllerEditProfileEmailSupplier implements Function0 {
    // Selects which of the wrapped suppliers runs
    public final int kind;
    public final Object target;

    public MiniControllerEditProfileEmailSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findBackgroundView((VPCastMiniControllerLayout) this.target);
            default:
                return ((VPEditProfileFragment) this.target).getNavigationArgs().getLanguage();
        }
    }
}
