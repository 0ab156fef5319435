/*
 * Kind 0 returns the rewind button of a VPCastMiniControllerLayout target. Any other kind returns
 * the player_toolbar Toolbar found by id in a VPPlayerActivity target.
 */
package com.bratebex.android.chromecast.view;

import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;

import com.bratebex.android.vc2.activity.player.VPPlayerActivity;

import app.resources.ViewIds;

import kotlin.jvm.functions.Function0;

public final class MiniControllerToolbarSupplier implements Function0 {
    // Selects which of the wrapped suppliers runs
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, an interface every Activity implements, so one field holds
     * either target; invoke casts it to the type the kind needs.
     */
    public final KeyEvent.Callback target;

    public MiniControllerToolbarSupplier(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VPCastMiniControllerLayout.findRewindButton((VPCastMiniControllerLayout) this.target);
            default:
                return (Toolbar) ((VPPlayerActivity) this.target).findViewById(ViewIds.player_toolbar);
        }
    }
}
