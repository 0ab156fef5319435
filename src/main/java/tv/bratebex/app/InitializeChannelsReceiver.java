/*
 * Asks WorkManager for a one-off run of RecommendationChannelWorker whenever this receiver gets a
 * broadcast.
 */
package tv.bratebex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class InitializeChannelsReceiver extends BroadcastReceiver
{

	private static final String TAG = "InitializeChannelsRcvr";

	/**
	 * Below API 26 the broadcast is only logged and no work is queued.
	 */
	@Override
	public void onReceive( Context context, Intent intent )
	{
		Log.d( TAG, "onReceive(): " + intent );
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
		{
			WorkManager workManager = WorkManager.getInstance( context );
			OneTimeWorkRequest oneTimeWorkRequest =
					new OneTimeWorkRequest.Builder( RecommendationChannelWorker.class ).build();
			workManager.enqueue( oneTimeWorkRequest );
		}
	}
}
