/*
 * Tracks player UI state as LiveData, with the overlay starting hidden and autoplay on, and
 * detects inactivity. recordInteraction stamps the time and the pause state. InactivityChecker,
 * once posted to the main-thread handler, reposts itself every second. It fires timeoutEvents once
 * after more than six seconds without interaction, but only while playback is not paused and the
 * overlay is hidden.
 */
package com.bratebex.android.vc2.player;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

import com.bratebex.android.livedata.VoidLiveEvent;

public class VPPlayerViewModel extends AndroidViewModel {
    MutableLiveData<Boolean>        overlayShown     = new MutableLiveData<>();
    public MutableLiveData<Boolean> autoplayEnabled  = new MutableLiveData<>();
    VoidLiveEvent<Void>             timeoutEvents    = new VoidLiveEvent<>();
    Handler                 mainHandler      = new Handler(Looper.getMainLooper());
    /**
     * A value of 0 means no interaction has been recorded since the last timeout.
     */
    long                    lastInteractionMillis;
    private boolean paused;

    public VPPlayerViewModel(Application app) {
        super(app);
        overlayShown.setValue(false);
        autoplayEnabled.setValue(true);
    }

    public final void recordInteraction(boolean paused) {
        lastInteractionMillis = System.currentTimeMillis();
        this.paused = paused;
    }

    public final void setOverlayShown(boolean shown) {
        overlayShown.setValue(shown);
    }

    public final void setAutoplayEnabled(boolean enabled) {
        autoplayEnabled.setValue(enabled);
    }

    final class InactivityChecker implements Runnable {
        private InactivityChecker() {}

        @Override
        public final void run() {
            if (lastInteractionMillis > 0 && System.currentTimeMillis() - lastInteractionMillis > 6000 && !paused && !overlayShown.getValue())  {
                // Resetting the stamp to 0 stops repeat events until recordInteraction is called
                // again.
                lastInteractionMillis = 0;
                timeoutEvents.setValue(null);
            }
            mainHandler.postDelayed(this, 1000);
        }
    }
}
