/*
 * Kind 0 returns the controls container of a VPCastMiniControllerLayout target. Any other kind
 * returns the view with id view_stub_surfaceview in a VPPlayerActivity target, cast to ViewGroup.
 */
package com.bratebex.android.chromecast.view;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

import app.resources.ViewIds;

import kotlin.jvm.functions.Function0;

public final class MiniControllerViewGroupSupplier implements Function0 {
    // Selects which of the wrapped suppliers runs
    public final int kind;
    public final KeyEvent.Callback target;

    public MiniControllerViewGroupSupplier(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findControlsContainer((VPCastMiniControllerLayout) this.target);
            default:
                // A missing view gives null, and a view with that id that is not a ViewGroup makes
                // the cast throw ClassCastException.
                return (ViewGroup) ((VPPlayerActivity) this.target).findViewById(ViewIds.view_stub_surfaceview);
        }
    }
}
