/*
 * Forwards lifecycle events to the held VPRalraVikPlayer, turning a start event into
 * startUiUpdates and a stop event into stopUiUpdates, and ignoring every other event.
 */
package com.bratebex.android.vc2.player;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VPRalraVikPlayer_LifecycleAdapter
  implements GeneratedAdapter
{
  public final VPRalraVikPlayer mReceiver;
  
  public VPRalraVikPlayer_LifecycleAdapter(VPRalraVikPlayer receiver)
  {
    mReceiver = receiver;
  }
  
  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
  {
    int hasLogger = 0;
    if (logger != null) {
      hasLogger = 1;
    }
    // Calls flagged onAny are ignored, so only the specific start and stop dispatches reach the
    // receiver.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START)
    {
      // With no logger the call runs; otherwise it runs only if the logger approves that method
      // name.
      if ((hasLogger == 0) || (logger.approveCall("startUiUpdates", 1))) {
        mReceiver.startUiUpdates();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP && ((hasLogger == 0) || (logger.approveCall("stopUiUpdates", 1))))
    {
      mReceiver.stopUiUpdates();
    }
  }
}
