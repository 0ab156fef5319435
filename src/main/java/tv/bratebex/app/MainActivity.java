/*
 * Starts the app screen. It inflates the layout and passes any launch data URI to BratebexWebView
 * as a deep link. It then loads the remote app URL and sets up JavaScript, DOM storage, file
 * access and cookies on the web view. Next it attaches an ExoPlayer and the surface view used for
 * video, and clears the web cache. On API 26 and above it also schedules the recommendation
 * channel worker to run periodically.
 */
package tv.bratebex.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.webkit.CookieManager;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import tv.accedo.xdk.ext.device.android.exo.ExoPlayer;
import tv.accedo.xdk.ext.device.android.shared.BaseActivity;

public class MainActivity extends BaseActivity
{
	protected BratebexWebView mWebView;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		Log.d("BratebexWebView", "Running app version: " + "2.9.9.af44e9d");
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );

		// The cast relies on the layout's webview element being a BratebexWebView.
		mWebView = ( BratebexWebView )findViewById( R.id.webview );

		Intent intent = getIntent();
		Uri data = intent.getData();
		// The deep link is stored before loadUrl, so it is already waiting when the page asks for
		// it; a launch without data leaves the field as it was.
		if( data != null )
		{
			mWebView.setDeepLink( data.toString() );
		}

		SurfaceView surfaceView = ( SurfaceView )findViewById( R.id.surfaceView );

		String baseUrl = "https://connected-devices.bratebex.tv/";
		Log.d("BratebexWebView", "Loading app url: " + baseUrl);
		mWebView.loadUrl( baseUrl );
		mWebView.setSurfaceView( surfaceView );
		mWebView.getSettings().setJavaScriptEnabled( true );
		mWebView.getSettings().setDomStorageEnabled( true ); // For localStorage
		mWebView.getSettings().setAllowFileAccess(true); // Force enable
		mWebView.getSettings().setAllowFileAccessFromFileURLs(true); // Force enable
		CookieManager.getInstance().setAcceptCookie( true ); // Force enable
		CookieManager.getInstance().setAcceptThirdPartyCookies( mWebView, true );

		// If adding the player throws IOException, only the stack trace is printed and startup
		// continues without that player.
		try {
			// Add video players
			mWebView.addPlayer( new ExoPlayer( this ) );

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Clear app cache
		mWebView.clearCache( true );

		// Update Android home screen channel
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
			syncRecommendedChannel();
		}

	}

	/**
	 * Unique work with KEEP leaves an existing schedule in place, so each onCreate does not
	 * restart the 4-hour period. Each run also waits for a connected network.
	 */
	private void syncRecommendedChannel() {
		Constraints.Builder builder = new Constraints.Builder();
		builder.setRequiredNetworkType( NetworkType.CONNECTED );
		Constraints constraints = builder.build();

		WorkManager workManager = WorkManager.getInstance( this );
		PeriodicWorkRequest request = new PeriodicWorkRequest.Builder( RecommendationChannelWorker.class, 4, TimeUnit.HOURS )
				.setConstraints( constraints )
				.build();
		workManager.enqueueUniquePeriodicWork( "RecommendationChannelWorker", ExistingPeriodicWorkPolicy.KEEP, request );
	}

}
