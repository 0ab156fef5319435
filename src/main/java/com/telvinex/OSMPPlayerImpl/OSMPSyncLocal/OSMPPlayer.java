/*
 * Wraps a VOCommonPlayer engine for local playback and turns its event callbacks into
 * LocalSyncPlayerState changes. The constructor initialises the engine with the app's native
 * library path and registers one MyVOCommonPlayerListener, which forwards every engine event to
 * the wrappers added through addListener. It then applies a capability file and a license. Callers
 * set a URL and call prepare to open it asynchronously; playback starts from the open-finished
 * event. Most other methods pass through to the engine and do nothing, or return 0 or false, once
 * release has cleared mPlayer. States derived from events are cached for getPlayerState.
 */
package com.telvinex.OSMPPlayerImpl.OSMPSyncLocal;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.util.ArrayList;
import java.util.List;

public class OSMPPlayer {
    private static final String TAG = "OSMPPlayer";
    private VOCommonPlayer mPlayer;
    /**
     * Holds the wrappers built by addListener, which MyVOCommonPlayerListener calls in the order
     * they were added. It is a plain ArrayList with no locking.
     */
    private List<VOCommonPlayerListener> mVOCommonPlayerListeners;
    private Context mContext;
    private String mUrl;
    /**
     * Null until the first mapped state event arrives.
     */
    private LocalSyncPlayerState mLocalSyncPlayerState;

    public OSMPPlayer(Context c) {
        mContext = c;
        mPlayer = new VOCommonPlayerImpl();
        mVOCommonPlayerListeners = new ArrayList<>();

        // Set library folder
        String libPath = LocalSyncFileUtil.getUserNativeLibPath(mContext);
        // Set work folder
        String folder = LocalSyncFileUtil.getUserPath(mContext) + "/";

        // 1. Set SDK engine
        VOOSMPType.VO_OSMP_PLAYER_ENGINE engine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;

        // 2. Initialize SDK
        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext(mContext);
        initParam.setLibraryPath(libPath);
        // On failure onError only logs and the constructor returns early. mPlayer stays set, so
        // later calls still reach the engine, but the capability file and license are never
        // applied.
        VOOSMPType.VO_OSMP_RETURN_CODE ret = mPlayer.init(engine, initParam);

        // Registered before the init result is checked, so events reach the wrappers even when
        // init failed.
        mPlayer.setOnEventListener(new MyVOCommonPlayerListener());

        if (ret == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            Log.v(TAG, "MediaPlayer is created.");
        } else {
            onError(mPlayer, ret.getValue(), 0);
            return;
        }

        // The engine reads the capability file from folder + "cap.xml", so the copy is made before
        // that path is built and passed on.
        LocalSyncFileUtil.copyFile(mContext, "cap.xml", "cap.xml");
        String capXml = folder + "cap.xml";

        // 3. Set device capability file
        mPlayer.setDeviceCapabilityByFile(capXml);

        // 4. Set playback license
        mPlayer.setLicenseContent(LocalSyncFileUtil.readAsset(mContext, "voVidDec.dat"));

        mPlayer.enableLiveStreamingDVRPosition(false);
    }

    /**
     * Each call adds a separate wrapper, so adding the same listener twice delivers each state
     * change twice. Sync events are accepted and ignored.
     */
    public void addListener(LocalSyncPlayerEventListener listener) {
        mVOCommonPlayerListeners.add(new VOCommonPlayerListener() {
            @Override
            public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID voSyncId, int i, int i1, Object o) {
                return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            }


            @Override
            public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID voEventID, int param1, int param2, Object pObj)
            {
                switch (voEventID) {
                    // prepare opens with the async flag, so the open result arrives here. param1
                    // carries the return code; when it equals VO_OSMP_ERR_NONE's value the engine
                    // is started, and otherwise onError receives that code.
                    case VO_OSMP_SRC_CB_OPEN_FINISHED: {
                        Log.v("VOCommonPlayerListener", "Async Open Finished...");
                        // mPlayer is null after release, so a late open-finished event does not
                        // start a destroyed player.
                        if (mPlayer == null)
                            break;
                        VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
                        if (param1 == ret.getValue()) {
                            Log.v("VOCommonPlayerListener", "MediaPlayer is opened (async open).");
                            ret = mPlayer.start();    //start after open is successful
                            if (ret == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                                Log.v("VOCommonPlayerListener", "MediaPlayer run.");
                            } else {
                                onError(mPlayer, ret.getValue(), 0);
                            }
                        } else {
                            onError(mPlayer, param1, 0);
                        }
                        break;
                    }
                    case VO_OSMP_CB_PLAYSTATE_CHANGED:
                        // param1 holds the new engine state's value. Only paused, playing and
                        // stopped map to a LocalSyncPlayerState; the other states leave the cached
                        // state unchanged.
                        if (VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED.getValue() == param1)
                        {
                            listener.onPlaybackStateChanged(LocalSyncPlayerState.COMBO_STATE_PAUSE);
                            // Every wrapper writes the same shared field, so with several
                            // listeners the cached value is written once per wrapper.
                            mLocalSyncPlayerState = LocalSyncPlayerState.COMBO_STATE_PAUSE;
                        }
                        else if (VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING.getValue() == param1)
                        {
                            listener.onPlaybackStateChanged(LocalSyncPlayerState.COMBO_STATE_PLAYING);
                            mLocalSyncPlayerState = LocalSyncPlayerState.COMBO_STATE_PLAYING;
                        }
                        else if (VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_STOPPED.getValue() == param1)
                        {
                            listener.onPlaybackStateChanged(LocalSyncPlayerState.COMBO_STATE_IDLE);
                            mLocalSyncPlayerState = LocalSyncPlayerState.COMBO_STATE_IDLE;
                        }
                        else if (VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_DESTROYED.getValue() == param1)
                        {
                        }
                        else if (VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED.getValue() == param1)
                        {
                        }
                        else if (VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_MAX.getValue() == param1)
                        {
                        }
                        else if (VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED.getValue() == param1)
                        {
                        }

                        break;
                    // The engine is stopped and closed before listeners hear ENDED.
                    case VO_OSMP_CB_PLAY_COMPLETE:
                        if (mPlayer != null) {
                            mPlayer.stop();
                            mPlayer.close();
                        }
                        listener.onPlaybackStateChanged(LocalSyncPlayerState.COMBO_STATE_ENDED);
                        mLocalSyncPlayerState = LocalSyncPlayerState.COMBO_STATE_ENDED;
                        break;

                    case VO_OSMP_CB_VIDEO_START_BUFFER:
                    case VO_OSMP_CB_AUDIO_START_BUFFER:
                        // Either audio or video starting to buffer reports BUFFERING.
                        listener.onPlaybackStateChanged(LocalSyncPlayerState.COMBO_STATE_BUFFERING);
                        mLocalSyncPlayerState = LocalSyncPlayerState.COMBO_STATE_BUFFERING;
                        break;

                    case VO_OSMP_CB_VIDEO_STOP_BUFFER:
                    case VO_OSMP_CB_AUDIO_STOP_BUFFER:
                        // When either stream stops buffering, PLAYING is reported and cached,
                        // whatever the state was before buffering began.
                        listener.onPlaybackStateChanged(LocalSyncPlayerState.COMBO_STATE_PLAYING);
                        mLocalSyncPlayerState = LocalSyncPlayerState.COMBO_STATE_PLAYING;
                        break;

                    case VO_OSMP_CB_LICENSE_FAIL:
                        // The event's own ID value is passed as the error code.
                        onError(mPlayer, voEventID.getValue(), 0);
                        break;

                    default:
                        break;
                }
                return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
            }
        });
    }

    public long getCurrentPosition() {

        long currentPosition = 0;

        if (mPlayer != null)
            currentPosition = mPlayer.getPosition();

        return currentPosition;
    }

    public long getLeftPosition() {

        long leftPosition = 0;

        if (mPlayer != null)
            leftPosition = mPlayer.getMinPosition();

        return leftPosition;
    }

    /**
     * Live streams report the engine's PTS position; on-demand streams fall back to the playback
     * position. Returns 0 after release.
     */
    public long getPTSPosition() {

        long currentPosition = 0;

        if (mPlayer != null) {
            if (mPlayer.isLiveStreaming()) {
                currentPosition = mPlayer.getPTSPosition();
            } else {
                currentPosition = mPlayer.getPosition();
            }
        }

        return currentPosition;
    }

    public VOCommonPlayer getPlayer() {
        return mPlayer;
    }

    public LocalSyncPlayerState getPlayerState() {
        return mLocalSyncPlayerState;
    }

    /**
     * The right edge is the maximum position for live streams and the duration otherwise. Returns
     * 0 after release.
     */
    public long getRightPosition() {

        long rightPosition = 0;

        if (mPlayer != null) {
            if (isLive()) {
                rightPosition = mPlayer.getMaxPosition();
            } else {
                rightPosition = mPlayer.getDuration();
            }
        }

        return rightPosition;
    }

    public boolean isLive() {
        if (mPlayer != null)
            return mPlayer.isLiveStreaming();

        return false;
    }

    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        VOOSMPType.VO_OSMP_STATE playState = mPlayer.getPlayerState();
        return playState == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING;
    }

    /**
     * Only logs and always returns true. The constructor, prepare and the event wrappers all use
     * it for failures.
     */
    public boolean onError(VOCommonPlayer mp, int what, int extra) {
        Log.v(TAG, "Error message, what is " + what + " extra is " + extra);
        return true;
    }

    public void onSurfaceChanged() {
        if (mPlayer != null)
            mPlayer.setSurfaceChangeFinished();
    }

    public void pause() {

        if (mPlayer != null)
            mPlayer.pause();
    }

    public void play() {
        if (mPlayer != null)
            mPlayer.start();
    }

    /**
     * Opens whatever setUrl stored, which is null if setUrl was never called. The source format is
     * auto-detected, and software video and audio decoding are both requested by ORing their
     * values. The buffering times are set even when open fails: initial 5000, playback 5000, max
     * 10000.
     */
    public void prepare() {
        if (mPlayer == null)
            return;
        // 00: Auto detected
        VOOSMPType.VO_OSMP_SRC_FORMAT formatType = VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT;
        VOOSMPType.VO_OSMP_SRC_FLAG flag = VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC;

        VOOSMPType.VO_OSMP_RETURN_CODE ret = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        VOOSMPOpenParam openParam = new VOOSMPOpenParam();

        // Set decoder type
        openParam.setDecoderType(VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue()
                | VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue());

        ret = mPlayer.open(mUrl, flag, formatType, openParam);

        if (ret == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            Log.v(TAG, "MediaPlayer is Opened (Async Open).");
        } else {
            onError(mPlayer, ret.getValue(), 0);
        }

        mPlayer.setInitialBufferingTime(5000);
        mPlayer.setPlaybackBufferingTime(5000);
        mPlayer.setMaxBufferingTime(10000);
    }

    public void release() {
        if (mPlayer != null) {
            // Destroy runs on its own thread so release returns at once; mPlayer is cleared
            // before destroy starts.
            final VOCommonPlayer player = mPlayer;
            // Once this is null, every pass-through method does nothing, and a second release call
            // finds nothing to destroy.
            mPlayer = null;
            new Thread() {
                @Override
                public void run() {
                    player.destroy();
                }
            }.start();
        }
    }

    public void resume(Object wnd) {
        if (mPlayer != null)
            mPlayer.resume(wnd);
    }

    public void seekTo(long msec) {
        if (mPlayer != null)
            mPlayer.setPosition(msec);
    }

    public void setSpeed(float speed) {
        if (mPlayer != null)
            mPlayer.setAudioPlaybackSpeed(speed);
    }

    public void setSurface(Surface surface) {
        if (mPlayer != null)
            mPlayer.setSurface(surface);
    }

    /**
     * Only stored; the next prepare uses it. Ignored after release.
     */
    public void setUrl(String url) {
        if (mPlayer == null) {
            return;
        }
        mUrl = url;
    }

    public void setView(View view) {
        if (mPlayer != null)
            mPlayer.setView(view);
    }

    /**
     * Same stop-then-close order as the play-complete event.
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
        }
    }

    public void suspend(boolean surfaceReleased) {
        if (mPlayer != null)
            mPlayer.suspend(surfaceReleased);
    }

    /**
     * The private constructor means only OSMPPlayer creates this listener. Return codes from the
     * wrappers are ignored, and each event always answers VO_OSMP_ERR_NONE to the engine.
     */
    public class MyVOCommonPlayerListener implements VOCommonPlayerListener {
        private MyVOCommonPlayerListener() {}

        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID voSyncId, int i, int i1, Object o) {
            // size() is read on every pass, so a wrapper added during dispatch is also called in
            // that pass.
            for (int j = 0; j < mVOCommonPlayerListeners.size(); j++) {
                mVOCommonPlayerListeners.get(j).onVOSyncEvent(voSyncId, i, i1, o);
            }
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }

        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID voEventID, int param1, int param2, Object pObj) {
            for (int j = 0; j < mVOCommonPlayerListeners.size(); j++) {
                mVOCommonPlayerListeners.get(j).onVOEvent(voEventID, param1, param2, pObj);
            }
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
    }
}
