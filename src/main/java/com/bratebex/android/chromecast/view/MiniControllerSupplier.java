/*
 * Kind 0 returns the title view of a VPCastMiniControllerLayout target. Any other kind returns the
 * value of the first Map.Entry in an ArrayList target.
 */
package com.bratebex.android.chromecast.view;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class MiniControllerSupplier implements Function0 {
    // Selects which of the wrapped suppliers runs
    public final int kind;
    public final Object target;

    public MiniControllerSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findTitleView((VPCastMiniControllerLayout) this.target);
            default:
                // An empty list makes get(0) throw IndexOutOfBoundsException.
                return ((Map.Entry) ((ArrayList) this.target).get(0)).getValue();
        }
    }
}
