package tv.accedo.xdk.ext.device.android.shared;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.accedo.xdk.ext.device.android.shared.player.MediaPlayer;

/**
 * The android WebView is used to provide a bridge of communication between XDK JS and the java side.
 * User can decide to override this webview or register the functions explicitly to a WebView with
 * which he/she is more familiar.
 * All XDK specific functionality is however collected in this class.
 */
public class XDKWebView extends WebView {
    private static final String LOG_TAG = XDKWebView.class.getSimpleName();

    /* Key codes */
    protected final static int VK_BACK = 4;
    /* The callback process should be finished in 200 milliseconds */
    protected final static int KEY_DOWN_CB_TIMEOUT = 200;

    /**
     * This listener is used to dispatch player event
     */
    protected final MediaPlayer.EventListener mPlayerEventListener = new MediaPlayer.EventListener() {
        @Override
        public void onEvent(final MediaPlayer.PlayerEvent event) {

            Log.d(LOG_TAG, "Received player event: " + event.getEventType() + ": " + "\n" + event
                .toString());

            ((Activity)mContext).runOnUiThread(new Runnable() {

                @Override public void run() {

                    loadUrl("javascript:"
                        + "if (typeof onAndroidPlayerEvent !== 'undefined') "
                        + "onAndroidPlayerEvent(" + String.valueOf(event) + ")");

                }
            });
        }
    };

    protected SurfaceView mSurfaceView;
    protected SurfaceHolder mSurfaceHolder;

    /**
     * List of players that are registered to this web view.
     */
    protected final List<MediaPlayer> mPlayerList = new ArrayList<MediaPlayer>();

    protected Context mContext;
    protected LocalBroadcastManager mLocalBroadcastManager;
    protected BroadcastReceiver mActivityStatusChangeReceiver;
    protected BroadcastReceiver mNetworkStatusChangeReceiver;

    /* This package should be injected */
    protected BaseDevicePackage mDevicePackage;

    /* we are not sure it would be blocked in superOnKeyDown, the method is run in the JS side*/
    protected volatile boolean mBlockKey;
    protected final ConditionVariable mEventHandled = new ConditionVariable();

    /* set while the activity is paused, a RESUMED state is only forwarded to JS after a pause */
    protected boolean mIsPaused = false;

    public XDKWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public XDKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public XDKWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    protected void initWebView(Context context) {

        mContext = context;
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String userAgent = webSettings.getUserAgentString();

        userAgent += "; XDKAndroidWebView/2.5.3/XDKWebView; " + Build.BRAND + "; "
            + Build.FINGERPRINT + "; " + Build.MANUFACTURER + "; " + Build.MODEL;
        webSettings.setUserAgentString(userAgent);
        setInitialScale(100);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        setWebChromeClient(new XDKWebChromeClient());
        setWebViewClient(new XDKWebViewClient());
        setDevicePackage(new BaseDevicePackage());

        /* register broadcast */
        registerBroadcast();
    }

    @Override
    public void loadUrl(String url) {

        addJavascriptInterface(this, "Android");
        addJavascriptInterface(mDevicePackage.getId(), "AndroidId");
        addJavascriptInterface(mDevicePackage.getSystem(), "AndroidSystem");
        addJavascriptInterface(mDevicePackage.getStorage(), "AndroidStorage");

        super.loadUrl(url);
        this.setBackgroundColor(0x00000000);
        this.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Set the SurfaceView to the Web view and register a callback on its holder.
     *
     * @param surfaceView the surface view which is  used to be video surface
     */
    public void setSurfaceView(SurfaceView surfaceView) {

        mSurfaceView = surfaceView;
        SurfaceHolderCallback callback = new SurfaceHolderCallback(this);
        mSurfaceView.getHolder().addCallback(callback);
    }

    /**
     * Set the DevicePackage to the web view
     * If the device package is already existed then replace the new Package
     *
     * @param devicePackage the device package
     */
    public void setDevicePackage(BaseDevicePackage devicePackage) {

        mDevicePackage = devicePackage;
        mDevicePackage.setContext(mContext);
    }

    /**
     * Adds a new player to the WebView.
     * Once adding a new player, a javascript interface will be added to the webView for JS to access.
     * The name of the added JS interface will be player.getClass().getSimpleName().
     * The surface view is set as the player display if a surface already exists.
     *
     * @param player the player to add
     */
    public void addPlayer(MediaPlayer player) {

        mPlayerList.add(player);
        player.addEventListener(mPlayerEventListener);
        this.addJavascriptInterface(player, player.getClass().getSimpleName());
        if (mSurfaceHolder != null) {
            player.setDisplay(mSurfaceView);
        }
    }

    /**
     * Sets the surface view to the player list;
     */
    protected void setPlayerDisplay() {

        for (MediaPlayer player : mPlayerList) {
            player.setDisplay(mSurfaceView);
        }
    }

    protected void registerBroadcast() {

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);

        mActivityStatusChangeReceiver = new BroadcastReceiver() {

            @Override public void onReceive(Context context, Intent intent) {

                String state = intent.getStringExtra("state");

                if (state.equals(ApplicationEvent.ActivityState.PAUSED.toString())) {
                    mIsPaused = true;
                }

                if (state.equals(ApplicationEvent.ActivityState.RESUMED.toString())) {
                    if (mIsPaused == false) {
                        return;
                    }
                    mIsPaused = false;
                }

                if (state.equals(ApplicationEvent.ActivityState.STOPPED.toString())) {
                    Log.d(LOG_TAG, "activity stopped, receivers stay registered until destroy");
                }

                String command = "javascript:(function(){ "
                    + "if(typeof onAndroidSystemEvent !== \"undefined\"){"
                    + "onAndroidSystemEvent({ \"type\": \"" + state + "\" });}})()";
                Log.d(LOG_TAG, "send application state command to js " + command);
                loadUrl(command);
            }
        };

        mNetworkStatusChangeReceiver = new BroadcastReceiver() {

            @Override public void onReceive(Context context, Intent intent) {

                boolean networkStatus = intent.getBooleanExtra("state", true);

                String command = "javascript:(function(){ "
                    + "if(typeof onAndroidNetworkStatusChange !== \"undefined\"){"
                    + "onAndroidNetworkStatusChange({ \"state\": " + networkStatus + " });}})()";
                Log.d(LOG_TAG, "send network status change command to js " + command);
                loadUrl(command);
            }
        };

        mLocalBroadcastManager.registerReceiver(mActivityStatusChangeReceiver,
            new IntentFilter("tv.accedo.xdk.ext.device.android.activity.STATUS_CHANGE"));
        mLocalBroadcastManager.registerReceiver(mNetworkStatusChangeReceiver,
            new IntentFilter("tv.accedo.xdk.ext.device.android.system.NETWORK_STATUS_CHANGE"));
    }

    protected void unregisterBroadcast() {

        mLocalBroadcastManager.unregisterReceiver(mActivityStatusChangeReceiver);
        mLocalBroadcastManager.unregisterReceiver(mNetworkStatusChangeReceiver);
    }

    @Override
    public void destroy() {

        unregisterBroadcast();
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        mBlockKey = shouldBlockKey(keyCode, event);

        mEventHandled.close();
        handleKeyEventOnJsSide(keyCode);

        mEventHandled.block(KEY_DOWN_CB_TIMEOUT);

        if (mBlockKey) {
            Log.d(LOG_TAG, "the key " + keyCode + " is blocked");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void handleKeyEventOnJsSide(int keyCode) {

        String command = "javascript:(function(){ "
            + "if(typeof onJavaKeyHandler !== \"undefined\")"
            + "{onJavaKeyHandler(" + keyCode + ");}})()";
        Log.d(LOG_TAG, "send onKeyDown in java command to js " + command);
        loadUrl(command);
    }

    protected boolean shouldBlockKey(int keyCode, KeyEvent event) {

        return keyCode == VK_BACK;
    }

    /**
     * This method is called during onKeyDown, to check whether the superOnKeyDown should be called.
     * The method is called in Android Thread Pool, not in main thread.
     *
     * @param blockKey if it is true, then the key should be blocked
     */
    @JavascriptInterface public void superOnKeyDown(boolean blockKey) {

        mBlockKey = blockKey;
        mEventHandled.open();
    }

    protected final class SurfaceHolderCallback implements SurfaceHolder.Callback {

        private final WeakReference<XDKWebView> mViewReference;

        public SurfaceHolderCallback(XDKWebView view) {

            mViewReference = new WeakReference<XDKWebView>(view);
        }

        @Override public void surfaceCreated(SurfaceHolder holder) {

            XDKWebView view = mViewReference.get();
            if (view != null) {
                view.mSurfaceHolder = holder;
                view.setPlayerDisplay();
            }
        }

        @Override public void surfaceDestroyed(SurfaceHolder holder) {

            XDKWebView view = mViewReference.get();
            if (view != null) {
                view.mSurfaceHolder = null;
            }
        }

        @Override public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {

        }
    }

    protected static class XDKWebChromeClient extends WebChromeClient {

        @Override public boolean onCreateWindow(WebView view, boolean isDialog,
            boolean isUserGesture, Message resultMsg) {

            Log.d(LOG_TAG, "[WebChromeClient] on create window");
            return true;
        }

        @Override public void onProgressChanged(WebView view, int newProgress) {

            Log.d(LOG_TAG, "[WebChromeClient] progress changed " + newProgress);
        }

        @Override public void onCloseWindow(WebView view) {

            Log.d(LOG_TAG, "[WebChromeClient] close the window");
        }

        @Override public void onHideCustomView() {

            Log.d(LOG_TAG, "[WebChromeClient] on hide the custom view");
        }

        @Override public boolean onJsBeforeUnload(WebView view, String url, String message,
            JsResult result) {

            Log.d(LOG_TAG, "[WebChromeClient] on Js beforeUnload");
            result.confirm();
            return true;
        }
    }

    protected static class XDKWebViewClient extends WebViewClient {

        @Override public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
            Log.d(LOG_TAG, "[WebChromeClient] receive error " + description);
        }

        @Override public void onPageFinished(WebView view, String url) {
            Log.d(LOG_TAG, "[WebChromeClient] the page is finished");
            super.onPageFinished(view, url);
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(LOG_TAG, "[WebChromeClient] the page started");
            super.onPageStarted(view, url, favicon);
        }

        @Override public void onScaleChanged(WebView view, float oldScale, float newScale) {
            Log.d(LOG_TAG, "[WebChromeClient] the scale change");
            super.onScaleChanged(view, oldScale, newScale);
        }
    }
}
