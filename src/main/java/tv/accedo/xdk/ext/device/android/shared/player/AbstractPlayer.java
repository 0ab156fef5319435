/*
 * Keeps a player's on-screen window and playback state, and reports state changes to listeners.
 * setWindowSize, setFullscreen, show and hide build FrameLayout params with top and left margins
 * and post them through mHandler to the surface view given to setDisplay, so setDisplay must come
 * before any of them runs. mLayoutParam keeps the last requested window, so hide can shrink the
 * view to zero size and show can restore it. requestStateChange stores the new state and sends it
 * as a lowercase name to every registered listener.
 */
package tv.accedo.xdk.ext.device.android.shared.player;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The abstract player which is used to unify the interface of android players.
 *
 */
public abstract class AbstractPlayer implements MediaPlayer {

    private final static String LOG_TAG = AbstractPlayer.class.getSimpleName();

    /* Used to post runnable and messages to the thread that owns the Handler */
    protected Handler mHandler = new Handler();

    protected Context mContext;
    protected SurfaceView mSurfaceView;
    protected State mCurrentState;

    protected List<EventListener> eventListeners;

    private FrameLayout.LayoutParams mLayoutParam;

    /**
     * Starts with a full-screen window at the origin, so show works before any setWindowSize call.
     */
    protected AbstractPlayer(Context context) {

        mContext = context;
        eventListeners = new ArrayList<EventListener>();
        Point screenSize = getScreenSize();
        mLayoutParam = newFrameLayoutParams(screenSize.x, screenSize.y, 0, 0);
    }

    @Override public void setDisplay(SurfaceView surfaceView) {

        mSurfaceView = surfaceView;
    }

    /**
     * Calls from JavaScript arrive off the UI thread, so the params are posted rather than applied
     * here.
     */
    @Override @JavascriptInterface public void setWindowSize(int width, int height, int top,
        int left) {

        mLayoutParam = newFrameLayoutParams(width, height, top, left);
        applyLayoutParamsOnUiThread(mLayoutParam);
    }

    @Override @JavascriptInterface public void setFullscreen() {

        Point screenSize = getScreenSize();
        setWindowSize(screenSize.x, screenSize.y, 0, 0);
    }

    /**
     * Duplicate listeners are ignored, so each listener gets each event once.
     */
    @Override public void addEventListener(EventListener listener) {
        if (eventListeners.contains(listener)) {
            return;
        }

        eventListeners.add(listener);
    }

    @Override public void removeEventListener(EventListener listener) {

        eventListeners.remove(listener);
    }

    protected void dispatchEvent(PlayerEvent event) {

        for (EventListener listener : eventListeners) {
            listener.onEvent(event);
        }
    }

    /**
     * Preparing and Prepared are both reported as "stopped", so listeners only see states they can
     * act on; for example Buffering is sent as "buffering".
     */
    protected void dispatchCurrentStateAsStateChangeEvent() {

        if (mCurrentState == null) {
            return;
        }

        PlayerEvent event = new PlayerEvent(PlayerEvent.EventType.StateChange);
        switch (mCurrentState) {
        case Preparing:
        case Prepared:
            event.setState(State.Stopped.toString().toLowerCase(Locale.ENGLISH));
            break;

        default:
            event.setState(mCurrentState.toString().toLowerCase(Locale.ENGLISH));
        }

        dispatchEvent(event);
    }

    /**
     * Sets current state and dispatches a state change event when the state really changes.
     * No event is dispatched when the old or the new state is null.
     *
     * @param state the new state
     */
    protected void requestStateChange(State state) {

        Log.d(LOG_TAG, "State change from [" + mCurrentState + "] to [" + state + "]");

        // Setting the same non-null state again sends no event.
        if (mCurrentState != null && mCurrentState.equals(state)) {
            return;
        }

        // True when moving from null to a state or from a state to null. For example null to
        // Playing only stores Playing, while Playing to Paused sends "paused".
        boolean differentTruthy = ((mCurrentState == null || state == null) && mCurrentState != state);
        mCurrentState = state;
        if (differentTruthy) {
            return;
        }

        dispatchCurrentStateAsStateChangeEvent();
    }

    /**
     * The handler belongs to the thread that built the player, and the posted step needs
     * mSurfaceView to be set.
     */
    protected void applyLayoutParamsOnUiThread(final FrameLayout.LayoutParams layoutParams) {

        mHandler.post(new Runnable() {

            @Override public void run() {

                mSurfaceView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * By default the gravity of the layoutParams is TOP|LEFT.
     */
    protected FrameLayout.LayoutParams newFrameLayoutParams(int width, int height, int top,
        int left) {

        // Margins are left, top, right, bottom; for example (640, 360, 100, 50) gives a 640x360
        // window 100 from the top and 50 from the left.
        android.widget.FrameLayout.LayoutParams p
            = new android.widget.FrameLayout.LayoutParams(width, height);
        p.setMargins(left, top, 0, 0);
        return p;
    }

    protected void show() {

        mHandler.post(new Runnable() {

            @Override public void run() {

                mSurfaceView.setLayoutParams(mLayoutParam);
            }
        });
    }

    protected void hide() {

        mHandler.post(new Runnable() {

            @Override public void run() {

                // Keeps the margins but uses zero size, and leaves mLayoutParam unchanged so a
                // later show brings back the old window.
                applyLayoutParamsOnUiThread(
                    newFrameLayoutParams(0, 0, mLayoutParam.topMargin, mLayoutParam.leftMargin));
            }
        });
    }

    private Point getScreenSize() {

        // Display.getSize fills the Point with the default display's width and height in pixels.
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size;
    }

    protected static enum State {
        Preparing, Prepared, Connecting, Buffering, Playing, Paused, Stopped, Error
    }
}
