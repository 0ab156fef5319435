/*
 * Decides which buttons the Cast media notification shows, depending on whether
 * VPChromecastManager reports seeking allowed for the current media. getNotificationActions builds
 * the action list and getCompactViewActionIndices points into it, so both must agree on its order.
 */
package com.bratebex.android.chromecast;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationActionsProvider;

import java.util.ArrayList;
import java.util.List;

public class VPNotificationActionsProvider extends NotificationActionsProvider {

    public VPNotificationActionsProvider(@NonNull Context context) {
        super(context);
    }

    @Override
    public List<NotificationAction> getNotificationActions() {
        List<NotificationAction> actions = new ArrayList<>();
        NotificationAction notificationPlayPause = new NotificationAction.Builder()
                .setAction(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
                .build();
        NotificationAction notificationRewind = new NotificationAction.Builder()
                .setAction(MediaIntentReceiver.ACTION_REWIND)
                .build();
        NotificationAction notificationForward = new NotificationAction.Builder()
                .setAction(MediaIntentReceiver.ACTION_FORWARD)
                .build();
        NotificationAction notificationStop = new NotificationAction.Builder()
                .setAction(MediaIntentReceiver.ACTION_STOP_CASTING)
                .build();
        // With seeking allowed the list is play/pause, rewind, forward, stop (indices 0 to 3);
        // otherwise it holds only stop.
        if (VPChromecastManager.getInstance().isSeekAllowedOnMedia()) {
            actions.add(notificationPlayPause);
            actions.add(notificationRewind);
            actions.add(notificationForward);
        }
        actions.add(notificationStop);
        return actions;
    }

    @Override
    public int[] getCompactViewActionIndices() {
        // Indices 0 and 3 select play/pause and stop from the four-item list, and with stop alone
        // index 0 is stop. This method asks isSeekAllowedOnMedia on its own rather than reusing
        // the list's answer.
        if (VPChromecastManager.getInstance().isSeekAllowedOnMedia()) {
            return new int[]{0, 3};
        } else {
            return new int[]{0};
        }
    }
}
