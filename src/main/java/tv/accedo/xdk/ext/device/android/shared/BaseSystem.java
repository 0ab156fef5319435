/*
 * Implements System for a JavaScript bridge, where each @JavascriptInterface method answers a
 * device query or performs an action through the Android context. setContext must run first, and
 * with an Activity, because most methods read mContext or mActivity. When network-state permission
 * is granted, it records the current connectivity and listens for local activity status
 * broadcasts. Those broadcasts attach and detach a connectivity receiver that rebroadcasts
 * connectivity changes.
 */
package tv.accedo.xdk.ext.device.android.shared;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BaseSystem implements System {
	private static final String LOG_TAG = BaseId.class.getSimpleName();
	
	private Context mContext;
	private Activity mActivity;
	private LocalBroadcastManager localBroadcastManager;
	private BroadcastReceiver activityStatusChangeReceiver;
	private BroadcastReceiver networkStatusReceiver;
	/**
	 * Holds the last connectivity seen, and stays false if setContext returned before reading it.
	 * The network receiver compares against it so that only real transitions are rebroadcast.
	 */
	private boolean currentNetworkStatus;
	
	@Override
	@JavascriptInterface
	public boolean hasMouse() {
		return true;
	}
	
	@Override
	@JavascriptInterface
	public boolean powerOff() {
		return false;
	}
	
	@Override
	@JavascriptInterface
	public boolean supportSSL() {
		return true;
	}
	
	@Override
	@JavascriptInterface
	public boolean setScreenSaver(final boolean enable) {
        // Window flags are changed on the UI thread because JavaScript interface calls arrive on
        // another thread. This method returns true before the change is applied.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Enabling the screen saver means letting the screen sleep, so the keep-screen-on
                // flag is cleared; disabling the screen saver adds the flag.
                if (enable) {
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        return true;
	}
	
	@Override
	@JavascriptInterface
	public boolean exit(boolean terminate) {
		if (terminate) {
			// A true argument ends the whole process by its own pid. A false argument only sends
			// the task to the background, which needs mContext to be an Activity.
			Process.killProcess(Process.myPid());
		} else {
			((Activity)mContext).moveTaskToBack(true);
		}
		
		return true;
	}
	
	@Override
	@JavascriptInterface
	public boolean setSystemMute(boolean mute) {
		AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		// Mutes only the music stream and reports success either way.
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
		return true;
	}
	
	@Override
	@JavascriptInterface
	public boolean hasFixedKeyboard() {
		// Both KEYBOARD_UNDEFINED and KEYBOARD_NOKEYS count as no keyboard.
		int keyboard = mContext.getResources().getConfiguration().keyboard;
		return keyboard != Configuration.KEYBOARD_UNDEFINED && keyboard != Configuration.KEYBOARD_NOKEYS ? true : false;
	}
	
	@Override
	@JavascriptInterface
	public String getDisplayResolution() {
		DisplayMetrics displaymetrics = new android.util.DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// The default display's metrics feed Resolution; for example, widthPixels 1920 and
		// heightPixels 1080 become Resolution(1920, 1080), whose toString is returned.
		wm.getDefaultDisplay().getMetrics(displaymetrics);
	    // screen resolution
	    int screenWidth = displaymetrics.widthPixels;
	    int screenHeight = displaymetrics.heightPixels;
		return new Resolution(screenWidth, screenHeight).toString();
	}

	@Override
    @JavascriptInterface
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // No active network yields false, while a network that is still connecting already counts
        // as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    //provide additional functionality not exposed by the interface
	public void setContext(Context context) {
		this.mContext = context;
		// The context must be an Activity, otherwise this cast fails.
		this.mActivity = (Activity) context;
		int granted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        // Without the permission, no receivers are registered and the stored status stays false.
        if (granted != PackageManager.PERMISSION_GRANTED) {
            Log.i(LOG_TAG, "Access network state permission is denied and fail to get the network status.");
            return;
        }
        currentNetworkStatus = isNetworkConnected();
		// Only the activity status receiver is registered here; the connectivity receiver is
		// attached later, when a RESUMED state arrives.
		registerBroadcast();
	}

	private void registerBroadcast() {
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		activityStatusChangeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Maps the state string extra to an ActivityState. PAUSED, RESUMED and STOPPED
				// each trigger one step, and any other state is ignored.
				ApplicationEvent.ActivityState state = ApplicationEvent.ActivityState.getState(intent.getStringExtra("state"));
				if(state.equals(ApplicationEvent.ActivityState.PAUSED)) {
					unregisterNetworkReceiver();
				} else if(state.equals(ApplicationEvent.ActivityState.RESUMED)) {
					registerNetworkReceiver();
				} else if(state.equals(ApplicationEvent.ActivityState.STOPPED)) {
					// STOPPED removes this receiver itself, so later status broadcasts are no
					// longer heard.
					unregisterBroadcast();
				}
			}
		};
		localBroadcastManager.registerReceiver(activityStatusChangeReceiver, new IntentFilter("tv.accedo.xdk.ext.device.android.activity.STATUS_CHANGE"));
	}

	private void registerNetworkReceiver() {
		networkStatusReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				boolean connected = isNetworkConnected();
				// For example, with the status false and the network coming up, connected is true
				// and differs. The field then becomes true and one NETWORK_STATUS_CHANGE with
				// state true is sent; a repeat broadcast with no change sends nothing.
				if(connected != currentNetworkStatus) {
					currentNetworkStatus = connected;
					Intent intent1 = new Intent("tv.accedo.xdk.ext.device.android.system.NETWORK_STATUS_CHANGE");
					intent1.putExtra("state", currentNetworkStatus);
					localBroadcastManager.sendBroadcast(intent1);
				}
			}
		};
		IntentFilter networkChangeFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the Activity for system connectivity broadcasts, whereas outgoing events
		// go through the local manager. Each RESUMED creates a new receiver object.
		mActivity.registerReceiver(networkStatusReceiver, networkChangeFilter);
	}

	private void unregisterNetworkReceiver() {
		// Removes the receiver created by the preceding RESUMED, so pause and resume broadcasts
		// must alternate.
		mActivity.unregisterReceiver(networkStatusReceiver);
	}

	private void unregisterBroadcast() {
		localBroadcastManager.unregisterReceiver(activityStatusChangeReceiver);
	}
}
