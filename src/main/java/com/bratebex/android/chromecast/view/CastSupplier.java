package com.bratebex.android.chromecast.view;

import kotlin.jvm.functions.Function0;
import app.player.mediasession.StreamingMediaSession;

public final class CastSupplier implements Function0 {

    public final int kind;
    public final Object target;

    public CastSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields the mini controller's lazy value. Every other kind returns the session's
        // metadata engine, so target must match kind.
        switch (kind) {

            case 0: {
                return VPCastMiniControllerLayout.provideLazyValue(
                        ((VPCastMiniControllerLayout) target));
            }
            default: {
                return ((StreamingMediaSession) target).getMetadataEngine();
            }
        }
    }
}
