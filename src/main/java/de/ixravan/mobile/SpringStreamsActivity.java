package de.ixravan.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * <p>base activity sharing one {@link SpringStreams} sensor instance between all
 * instances of {@link SpringStreamsActivity}.</p>
 */
public abstract class SpringStreamsActivity extends Activity {
	
	private Stream stream = null;
	
	private static SpringStreams sensor = null;
	
	private static String site = null;
	private static String appName = null;
	
	private static int instances = 0;
	
	public SpringStreamsActivity(String site, String appName) {
		super();
		if(site == null)
			throw new NullPointerException("parameter site may not be null");
		if(appName == null)
			throw new NullPointerException("parameter appName may not be null");
		
		// Only the first non-null site and appName are kept, because the fields are static and set
		// once; values passed by later instances are ignored.
		if(SpringStreamsActivity.site == null)
			SpringStreamsActivity.site = site;
		if(SpringStreamsActivity.appName == null)
			SpringStreamsActivity.appName = appName;
	}
	
	private void init() {
		// The sensor is created once on the first onCreate. If no application context is available
		// it stays null, and the sensor methods below need it to be set.
		if(sensor == null) {
			if(this.getApplicationContext() != null)
				sensor = SpringStreams.getInstance(site, appName, this.getApplicationContext());
			else
				Log.e("SpringStreamsActivity", "getApplicationContext() returns NULL");
		}
	}
	
	public Stream getStream() {
		return this.stream;
	}
	
	public void setTimeout(int seconds) {
		// The minimum accepted timeout is 5 seconds, so 4 throws before the sensor is reached.
		if(seconds < 5)
			throw new IllegalArgumentException("timeout less than 5 seconds.");
		sensor.setTimeout(seconds);
	}
	
	public int getTimeout() {
		return sensor.getTimeout();
	}
	
	public void setSensorDebug(boolean flag) {
		sensor.setDebug(flag);
	}
	
	public void setOfflineMode(boolean flag) {
		sensor.setOfflineMode(flag);
	}
	
	public boolean isOfflineMode() {
		return sensor.isOfflineMode();
	}
	
	public boolean isSensorDebug() {
		return sensor.isDebug();
	}
	
	public void setTracking(boolean flag) {
		sensor.setTracking(flag);
	}
	
	public boolean isTracking() {
		return sensor.isTracking();
	}
	
	public void track(StreamAdapter adapter, Map<String, Object> attributes) {
		// An activity holds only one stream, so the previous one is stopped first to send its
		// final state.
		if(this.stream != null) {
			this.stream.stop();
			this.stream = null;
		}
		this.stream = sensor.track(adapter, attributes);
	}
	
	/** 
	 * <p>Called when the activity is first created. Initializes the shared sensor
     * and counts this instance.
     * </p>
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs before the count so that the first instance creates the shared sensor.
		this.init();
		instances++;
		
		super.onCreate(savedInstanceState);
	}

	/** 
	 * <p>Called when the activity is becomming invisible to the user. We'll stop
     * our {@link Stream}. 
     * </p>
     */
	@Override
	protected void onStop() {
		if(this.stream != null) {
			this.stream.stop();
			this.stream = null;
		}
		super.onStop();
	}
	
	/**
	 * <p>when the activity is destroyed, and no other instances of
	 * {@link SpringStreamsActivity} are present, unload the {@link SpringStreams} 
	 * singelton instance and remove references to it.
	 * </p>
	 */
	@Override
	protected void onDestroy() {
		// The counter spans all subclasses. Only the last destroyed instance unloads the shared
		// sensor, and the next onCreate creates a new one.
		instances--;
		if(instances <= 0) {
			sensor.unload();
			sensor = null;
			this.stream = null;
		}
		super.onDestroy();
	}

}
