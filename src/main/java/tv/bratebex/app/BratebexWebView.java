/*
 * Hosts the web app inside an XDK web view and adds a few bridges between the page and the device.
 * The page load is checked in the custom client: if the title is empty or does not look like the
 * app, a built-in error page with Retry and Exit buttons replaces it. Methods marked for
 * JavaScript access give the page a one-shot deep link, the manufacturer, heap figures and a fixed
 * version string. Joystick trigger axes are turned into repeated key codes 105 and 104. The repeat
 * state is shared by onGenericMotionEvent, repeatKey and cancelRepeatKey: currentlyPressedKey and
 * repeatTimerPressedKey always change together.
 */
package tv.bratebex.app;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import tv.accedo.xdk.ext.device.android.shared.XDKWebView;

public class BratebexWebView extends XDKWebView {
    private static final String LOG_TAG = BratebexWebView.class.getSimpleName();

    /**
     * Key code currently being repeated from a trigger, or null when none is held; only one
     * trigger can repeat at a time.
     */
    private Integer currentlyPressedKey = null;
    /**
     * Timer that fires the repeat; a new one is made for each newly pressed key, and it is
     * cancelled and cleared on release.
     */
    private Timer repeatTimerPressedKey = null;
    /**
     * Deep link waiting for the page to read it; getDeepLink hands it out once and then clears it.
     */
    private String deepLink = null;

    // Shows a local error page when the loaded page is not the app
    protected static class BratebexWebViewClient extends XDKWebView.XDKWebViewClient {

        /**
         * Runs after every finished load, including the error page itself, so the title test must
         * let the error page's own title through or it would reload itself forever.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // && binds tighter than ||, so the page is replaced when the title is empty, or when
            // it contains neither "Bratebex" nor the error page's own title.
            if ( title.equals("")
                    || title.toLowerCase().indexOf("Bratebex".toLowerCase()) == -1 // Check that we are on the correct page
                    && title.toLowerCase().indexOf("Application couldn't start".toLowerCase()) == -1 // Check not to loop inf
                    ) {
                // Retry points at view.getUrl() taken now, so it reloads the page that failed;
                // Exit calls AndroidSystem.exit only when that object exists. Key 37 selects
                // Retry, 39 selects Exit, and 13 activates the selected button; the first button
                // starts focused on load.
                String errorHtmlPage = "<html><head>"
                        + "<title>Application couldn't start</title>"
                        + "<meta name=\"viewport\" content=\"width=1280, user-scalable=no\">"
                        + "<style>"
                        + "#buttons { width: 468px; margin: auto; text-align: center; }"
                        + ".button { border-radius: 30px; border: 2px solid #FFFFFF; margin: auto; width: 200px; height: 30px; margin-top: 0px; margin-left: 15px; margin-right: 15px; padding-top: 12px; float: left; }"
                        + ".button.focused { color: #000; background-color: #FFF; border-color: #FFF; }"
                        + ".content { position: absolute; top: 0px; left: 0px; width: 1280px; height:720px; background-color: #000000; color: #FFFFFF; text-align: center; font-family: sans-serif; }"
                        + "</style>"
                        + "<script type=\"text/javascript\">"
                        + "var runScript = function() {"
                        + "var buttons = [ document.getElementById(\"btnRetry\"), document.getElementById(\"btnExit\") ],"
                        + "btnIndex = 0, leftKey = {37: true}, rightKey = {39: true}, enterKey = {13: true},"
                        + "keypress = function(evt) {"
                        + "if (leftKey[evt.keyCode]) { btnIndex = 0; }"
                        + "else if (rightKey[evt.keyCode]) { btnIndex = 1; }"
                        + "else if (enterKey[evt.keyCode]) {"
                        + "if (btnIndex === 0) { window.location.href = \"" + view.getUrl() + "\"; }"
                        + "else if (btnIndex === 1 && AndroidSystem) { AndroidSystem.exit(true); }"
                        + "}"
                        + "buttons[0].className = buttons[1].className = \"button\";"
                        + "buttons[btnIndex].className = \"button focused\";"
                        + "};"
                        + "document.onkeypress = document.onkeydown = keypress;"
                        + "buttons[btnIndex].className = \"button focused\";"
                        + "};"
                        + "</script>"
                        + "</head><body onLoad=\"runScript();\">"
                        + "<div class=\"content\">"
                        + "<h1 style=\"margin-top: 250px;\">Start up error</h1>"
                        + "<h3>Something went wrong while starting the app.</h3>"
                        + "<h3>Please exit the application and try again.</h3>"
                        + "<div id=\"buttons\">"
                        + "<div id=\"btnRetry\" class=\"button\">Retry</div>"
                        + "<div id=\"btnExit\" class=\"button\">Exit</div>"
                        + "</div>"
                        + "</div>"
                        + "</body></html>";

                // With a null base URL the markup loads as inline data; its title "Application
                // couldn't start" then passes the check above on the next onPageFinished.
                view.loadDataWithBaseURL(null, errorHtmlPage, "text/html", "UTF-8", null);
            }
        }
    }

    public BratebexWebView(Context context) {
        super(context);
    }

    public BratebexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BratebexWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The client is set after the base setup runs, so this client is the one in effect.
     */
    @Override
    protected void initWebView(Context context) {
        super.initWebView(context);

        setWebViewClient(new BratebexWebViewClient());
    }

    /**
     * A null is ignored, so a pending link is not wiped by a later launch that carries no data.
     */
    public void setDeepLink(String url) {
        if(url != null) {
            deepLink = url;
        }
    }

    /**
     * One-shot read: the first call returns the link and clears it, and any later call returns
     * null until setDeepLink stores a new one.
     */
    @JavascriptInterface
    public String getDeepLink() {
        if (deepLink != null) {
            String url = ("" + deepLink);
            deepLink = null;
            return url;
        } else {
            return null;
        }
    }

    @JavascriptInterface
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Reports the Java runtime heap under the field names of the browser memory API. Example: max
     * 256 MB, total 64 MB and free 16 MB give used = 64 - 16 = 48 MB. If a put fails, "{}" is
     * returned instead.
     */
    @JavascriptInterface
    public String getMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long allocatedMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();
        long usedMemory = allocatedMemory - freeMemory;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jsHeapSizeLimit", maxMemory);
            jsonObject.put("totalJSHeapSize", allocatedMemory);
            jsonObject.put("usedJSHeapSize", usedMemory);
        } catch (JSONException e) {
            return "{}";
        }
        return jsonObject.toString();
    }

    /**
     * Only joystick moves are handled here; other joystick actions return false without reaching
     * the base class, and non-joystick events go to the base class. A value above 0.9 starts a
     * repeat only when no key is already repeating. A value at or below 0.9 stops that key's
     * repeat.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (event.isFromSource(InputDevice.SOURCE_CLASS_JOYSTICK)) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Each trigger uses whichever of its two axes reads higher, so either axis mapping
                // works.
                float rightArrowButton = Math.max(event.getAxisValue(MotionEvent.AXIS_GAS), event.getAxisValue(MotionEvent.AXIS_RTRIGGER));
                float bottomArrowButton = Math.max(event.getAxisValue(MotionEvent.AXIS_BRAKE), event.getAxisValue(MotionEvent.AXIS_LTRIGGER));
                double threshold = 0.9; // Sensitivity threshold
                // If 105 is already repeating while the trigger stays above 0.9, neither branch
                // runs and the bottom check goes ahead. Example: right at 1.0, bottom at 0 and
                // current 105 leads to cancelRepeatKey(104), which does nothing, and the method
                // returns false.
                if ((currentlyPressedKey == null) && (rightArrowButton > threshold)) { // Only repeat if not pressing any other keys
                    repeatKey(105);
                    return true;
                } else if (rightArrowButton <= threshold) {
                    cancelRepeatKey(105);
                }
                if ((currentlyPressedKey == null) && (bottomArrowButton > threshold)) { // Only repeat if not pressing any other keys
                    repeatKey(104);
                    return true;
                } else if (bottomArrowButton <= threshold) {
                    cancelRepeatKey(104);
                }
            }
            return false;
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * Pressing the same key again does nothing, so the timer is not restarted on every move event.
     * A new key cancels the old timer and fires at once, then every 200 ms. TimerTask runs on the
     * timer's own thread, so post hands each key to the view's UI thread.
     */
    private void repeatKey(final int keyCode) {
        if (currentlyPressedKey == null || !currentlyPressedKey.equals(keyCode)) {
            currentlyPressedKey = keyCode;
            if (repeatTimerPressedKey != null) {
                repeatTimerPressedKey.cancel();
            }
            repeatTimerPressedKey = new Timer();
            repeatTimerPressedKey.schedule(new TimerTask() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            handleKeyEventOnJsSide(keyCode);
                        }
                    });
                }
            }, 0, 200);
        }
    }

    /**
     * Acts only when keyCode is the key now repeating, so releasing one trigger cannot stop the
     * other trigger's repeat.
     */
    private void cancelRepeatKey(int keyCode) {
        if (currentlyPressedKey != null && currentlyPressedKey.equals(keyCode)) {
            currentlyPressedKey = null;
            if (repeatTimerPressedKey != null) {
                repeatTimerPressedKey.cancel();
                repeatTimerPressedKey = null;
            }
        }
    }

    /**
     * Same literal that MainActivity logs at startup.
     */
    @JavascriptInterface
    public String getAppVersion() {
        return "2.9.9.af44e9d";
    }

}
