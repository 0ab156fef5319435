/*
 * No-argument supplier with three kinds. Kind 0 returns the device name view of a
 * VPCastMiniControllerLayout target, and kind 1 the view binder of a StreamingMediaSession target.
 * Any other kind returns the player_toolbar_container ConstraintLayout found by id in a
 * VPPlayerActivity target.
 */
package com.bratebex.android.chromecast.view;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

import app.resources.ViewIds;

import app.player.mediasession.StreamingMediaSession;

import kotlin.jvm.functions.Function0;

public final class MiniControllerToolbarContainerSupplier implements Function0 {
    // Selects which of the wrapped suppliers runs
    public final int kind;
    public final Object target;

    public MiniControllerToolbarContainerSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findDeviceNameView((VPCastMiniControllerLayout) this.target);
            case 1:
                return ((StreamingMediaSession) this.target).getViewBinder();
            default:
                // findViewById returns null when no view has that id, and the cast passes that
                // null through.
                return (ConstraintLayout) ((VPPlayerActivity) this.target).findViewById(ViewIds.player_toolbar_container);
        }
    }
}
