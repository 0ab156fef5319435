/*
 * No-argument supplier whose kind picks the result. Kind 0 returns the seek bar of a
 * VPCastMiniControllerLayout target. Any other kind returns the current page of a PagerState
 * target, boxed as an Integer.
 */
package com.bratebex.android.chromecast.view;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class MiniControllerPagerPageSupplier implements Function0 {
    // Selects which of the wrapped suppliers runs
    public final int kind;
    public final Object target;

    public MiniControllerPagerPageSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findSeekBar((VPCastMiniControllerLayout) this.target);
            default:
                return Integer.valueOf(((PagerState) this.target).getCurrentPage());
        }
    }
}
