/*
 * Ties a pulse loader to window attachment: attaching runs refreshRings, and detaching stops every
 * ring, swaps in new idle rings and requests a redraw.
 */
package com.bratebex.android.vc2.view.loader_pulse;

import android.view.View;

public class PulseAttachListener implements View.OnAttachStateChangeListener {

    final VPPulseLoader loader;

    public PulseAttachListener(final VPPulseLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        loader.refreshRings();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        for (VPPulseLoader.PulseRing ring : loader.rings) {
            VPPulseLoader.PulseRing.stopPulse(ring);
        }

        loader.initRings();
        loader.invalidate();
    }
}
