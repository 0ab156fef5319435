/*
 * Wraps android.media.MediaPlayer behind JavaScript-callable playback methods. load records the
 * URL, tears down any current player, and opens the video one second later only if no newer load
 * has happened; openVideo prepares synchronously and dispatches a Load event with the duration.
 * While loading, play requests are held as one pending command that onPrepared runs. Seeks issued
 * before the first video frame are held until onInfo reports rendering start. A local broadcast of
 * activity state saves the position and releases the player on pause, and reopens it on resume.
 */
package tv.accedo.xdk.ext.device.android.shared.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.Locale;

import tv.accedo.xdk.ext.device.android.shared.ApplicationEvent;

/**
 * MediaPlayer implementation that uses {@link android.media.MediaPlayer} to render
 * the player view and control the video playback.
 */
public class BasicMediaPlayer extends AbstractPlayer {

    private static final String LOG_TAG = BasicMediaPlayer.class.getName();
    private static final String NOT_SUPPORTED_MSG = "This method is not supported.";

    /** Delay in milliseconds before the video is opened after a load */
    private static final int LOAD_DELAY = 1000;

    /**
     * Set by onCompletion and cleared by load. Together with mIsHLS it makes play reload the URL,
     * because a finished HLS player has already been released.
     */
    protected boolean mHasFinished;
    /**
     * Becomes true only when onInfo reports the first rendered video frame. Until then seekTo
     * stores its target in mInitialSeekCommand instead of seeking.
     */
    protected boolean mCanSeek;
    /**
     * Holds only the latest deferred seek, because each new one overwrites the last.
     */
    protected PlayAtCommand mInitialSeekCommand;
    protected boolean mIsHLS;
    private String mUrl;
    /**
     * True from load until onPrepared or onError runs. While it is set, play requests are queued
     * rather than sent to the player.
     */
    protected boolean mIsLoading;
    /**
     * A single pending command, so a newer request replaces an older one. onPrepared runs it and
     * then clears it.
     */
    private Command mLastCommand;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set when the activity pauses during playback or while paused. It lets the broadcast receiver
     * still act after mp has been released, and it tells onResume to reopen the video.
     */
    private boolean mShouldContinueOnResume;
    private android.media.MediaPlayer mp;
    /**
     * Increases on each load so a delayed open can tell whether it still belongs to the latest
     * load.
     */
    private int mLoadCount;

    public BasicMediaPlayer(Context context) {
        super(context);
        registerSystemEventHandlers();
        mHandler = new Handler();
    }

    @Override
    public void setDisplay(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        // openVideo renders into this holder. onPause clears it, so nothing reopens until
        // setDisplay supplies a holder again.
        mSurfaceHolder = surfaceView.getHolder();
    }

    @Override
    @JavascriptInterface
    public void load(String url) {
        show();
        mShouldContinueOnResume = false;
        mLastCommand = null;
        mHasFinished = false;
        mCanSeek = false;
        mIsLoading = true;
        // The previous stream type is captured before it is overwritten, because the teardown
        // below depends on what was loaded before.
        boolean lastLoadWasHLS = mIsHLS;
        mUrl = url;
        String lowercase = url.toLowerCase(Locale.ENGLISH);
        mIsHLS = lowercase.endsWith(".m3u") || lowercase.endsWith(".m3u8");
        if (null != mp) {
            // After an HLS stream the player is released and nulled, so openVideo builds a fresh
            // instance. Otherwise the existing instance is stopped, reset and reused.
            if (lastLoadWasHLS) {
                reset();
            } else {
                mp.stop();
                mp.reset();
            }
        }
        // For example, a load at 0 ms gets id 1 and a load at 500 ms gets id 2. The first runnable
        // fires at 1000 ms, sees 1 != 2 and skips, so only the second one opens the video, at 1500
        // ms.
        final int loadId = ++mLoadCount;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadId == mLoadCount) {
                    openVideo();
                }
            }
        }, LOAD_DELAY);
    }

    @Override
    @JavascriptInterface
    public void play() {
        // Once in the Error state, play requests are ignored.
        if (mCurrentState == State.Error) {
            return;
        }
        if (mIsLoading) {
            mLastCommand = new PlayCommand();
            return;
        }
        // A finished HLS player was released in onCompletion, so the URL is reloaded and the play
        // is queued for after preparation.
        if (mIsHLS && mHasFinished) {
            load(mUrl);
            mLastCommand = new PlayCommand();
            return;
        } else if (null == mp) {
            return;
        }
        show();
        mp.start();
        requestStateChange(State.Playing);
    }

    @Override
    @JavascriptInterface
    public void play(int position) {
        if (mCurrentState == State.Error) {
            return;
        }
        if (mIsLoading) {
            mLastCommand = new PlayAtCommand(position);
            return;
        }
        if (mIsHLS && mHasFinished) {
            load(mUrl);
            mLastCommand = new PlayAtCommand(position);
            return;
        } else if (null == mp) {
            return;
        }
        // Plays first and then seeks. If no frame has rendered yet, seekTo defers the seek to
        // onInfo.
        play();
        seekTo(position);
    }

    @Override
    @JavascriptInterface
    public void pause() {
        if (mp == null || mCurrentState == State.Error) {
            return;
        }
        // Pausing is accepted only from Playing. The pause-at commands rely on this when they
        // start the player before pausing.
        if (mCurrentState != State.Playing) {
            return;
        }
        mp.pause();
        requestStateChange(State.Paused);
    }

    @Override
    @JavascriptInterface
    public void stop() {
        if (mp == null || mCurrentState == State.Error) {
            return;
        }
        // Rewinds and pauses but keeps the player. The Stopped state makes a later seekTo restart
        // playback through play(int).
        hide();
        seekTo(0);
        mp.pause();
        requestStateChange(State.Stopped);
    }

    @Override
    @JavascriptInterface
    public void seekTo(int position) {
        if (mp == null || mCurrentState == State.Error) {
            return;
        }
        // From Stopped, a seek restarts playback at the requested position.
        if (mCurrentState == State.Stopped) {
            play(position);
        } else {
            if (mCanSeek) {
                int duration = getDuration();
                // Requests at or past the end are pulled back one second. For example, with a
                // duration of 60000 ms, a request for 75000 ms seeks to 59000 ms.
                if (duration > 0 && position >= duration) {
                    position = duration - 1000;
                }
                mp.seekTo(position);
            } else {
                mInitialSeekCommand = new PlayAtCommand(position);
            }
        }
    }

    @Override
    @JavascriptInterface
    public void setSpeed(float speed) {
        throw new UnsupportedOperationException(NOT_SUPPORTED_MSG);
    }

    @Override
    @JavascriptInterface
    public int getDuration() {
        // Returns -1 when there is no player or it is in the Error state.
        if (mp == null || mCurrentState == State.Error) {
            return -1;
        }
        return mp.getDuration();
    }

    @Override
    @JavascriptInterface
    public int getCurrentPosition() {
        if (mp == null || mCurrentState == State.Error) {
            return -1;
        }
        return mp.getCurrentPosition();
    }

    @Override
    @JavascriptInterface
    public void setVolume(float volume) {
        if (mp == null || mCurrentState == State.Error) {
            return;
        }
        mp.setVolume(volume, volume);
    }

    @Override
    @JavascriptInterface
    public void reset() {
        // Releasing frees the native player and setting mp to null makes openVideo create a new
        // instance.
        if (null != mp) {
            mp.stop();
            mp.release();
            mp = null;
        }
        requestStateChange(null);
    }

    @Override
    @JavascriptInterface
    public void setAudioTrack(int index) {
        throw new UnsupportedOperationException(NOT_SUPPORTED_MSG);
    }

    @Override
    @JavascriptInterface
    public int getCurrentAudioTrackIndex() {
        throw new UnsupportedOperationException(NOT_SUPPORTED_MSG);
    }

    @Override
    @JavascriptInterface
    public String getAudioTracks() {
        throw new UnsupportedOperationException(NOT_SUPPORTED_MSG);
    }

    @Override
    @JavascriptInterface
    public void setDrmAttributes(String drmAttributes) {
        throw new UnsupportedOperationException(NOT_SUPPORTED_MSG);
    }

    /**
     * Handles exceptions thrown by setDataSource or prepare in openVideo. It reports them the same
     * way as player errors, but with the exception message.
     */
    private void handleError(Exception e) {
        final String errorMsg = "Playback Error occurred: " + e.getMessage();
        Log.e(LOG_TAG, errorMsg);
        requestStateChange(State.Error);
        MediaPlayer.PlayerEvent event = new MediaPlayer.PlayerEvent(MediaPlayer.PlayerEvent.EventType.Error);
        event.setErrorMessage(errorMsg);
        dispatchEvent(event);
    }

    /**
     * A single listener object receives all five callbacks. Looping is turned off so that
     * completion is reported.
     */
    private android.media.MediaPlayer newMediaPlayerInstance() {
        android.media.MediaPlayer newMp = new android.media.MediaPlayer();
        newMp.setLooping(false);
        MediaPlayerListener mediaPlayerListener = new MediaPlayerListener();
        newMp.setOnPreparedListener(mediaPlayerListener);
        newMp.setOnSeekCompleteListener(mediaPlayerListener);
        newMp.setOnCompletionListener(mediaPlayerListener);
        newMp.setOnErrorListener(mediaPlayerListener);
        newMp.setOnInfoListener(mediaPlayerListener);
        return newMp;
    }

    private class MediaPlayerListener implements android.media.MediaPlayer.OnErrorListener,
            android.media.MediaPlayer.OnPreparedListener,
            android.media.MediaPlayer.OnCompletionListener,
            android.media.MediaPlayer.OnSeekCompleteListener,
            android.media.MediaPlayer.OnInfoListener {

        @Override
        public void onPrepared(android.media.MediaPlayer mediaPlayer) {
            // Clearing the loading flag first lets the queued command reach the player instead of
            // being queued again.
            mIsLoading = false;
            if (mLastCommand != null) {
                mLastCommand.execute();
                mLastCommand = null;
            }
        }

        @Override
        public void onCompletion(android.media.MediaPlayer mediaPlayer) {
            // A completion that follows an error is ignored, so no Complete event is sent after an
            // Error event.
            if (State.Error.equals(mCurrentState)) {
                return;
            }
            mHasFinished = true;
            // The HLS player is released, and play reloads it later. The non-HLS player is kept:
            // play runs first because pause acts only from Playing, and then the state is
            // overwritten to Stopped so a later seek restarts playback.
            if (mIsHLS) {
                reset();
            } else {
                play();
                pause();
            }
            requestStateChange(State.Stopped);
            MediaPlayer.PlayerEvent event = new MediaPlayer.PlayerEvent(MediaPlayer.PlayerEvent.EventType.Complete);
            event.setState("stopped");
            dispatchEvent(event);
        }

        @Override
        public boolean onError(android.media.MediaPlayer mediaPlayer, int type, int extra) {
            // Cleared so that later play calls are not queued while no prepare will follow.
            mIsLoading = false;
            // Only the first error is reported. Returning false makes MediaPlayer also call
            // onCompletion, which returns early because the state is already Error.
            if (mCurrentState == State.Error) {
                return false;
            }
            requestStateChange(State.Error);
            MediaPlayer.PlayerEvent event = new MediaPlayer.PlayerEvent(MediaPlayer.PlayerEvent.EventType.Error);
            String errorType;
            String errorMessage;
            // A generic type with a nonzero extra is classified by the extra. For example, type
            // MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO is reported as MEDIA_ERROR_IO, while
            // the same type with extra 0 stays MEDIA_ERROR_UNKNOWN.
            switch (type == android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN && extra != 0 ? extra : type) {
                case android.media.MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    errorType = "MEDIA_ERROR_TIMED_OUT";
                    errorMessage = "Some operation takes too long to complete";
                    break;

                case android.media.MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    errorType = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                    errorMessage = "The video is streamed and its container is not valid for progressive playback";
                    break;

                case android.media.MediaPlayer.MEDIA_ERROR_MALFORMED:
                    errorType = "MEDIA_ERROR_MALFORMED";
                    errorMessage = "Bitstream is not conforming to the related coding standard or file spec.";
                    break;

                case android.media.MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    errorType = "MEDIA_ERROR_SERVER_DIED";
                    errorMessage = "Media server died";
                    break;

                case android.media.MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    errorType = "MEDIA_ERROR_UNSUPPORTED";
                    errorMessage = "Media framework does not support the feature";
                    break;

                case android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    errorType = "MEDIA_ERROR_UNKNOWN";
                    errorMessage = "Unspecified media player error with TYPE:" + type + " EXTRA CODE: " + extra;
                    break;

                case android.media.MediaPlayer.MEDIA_ERROR_IO:
                    errorType = "MEDIA_ERROR_IO";
                    errorMessage = "File or network related operation errors.";
                    break;

                default:
                    // Unrecognised codes use the extra code itself as the error type.
                    errorType = String.valueOf(extra);
                    errorMessage = "Playback Error occurred: TYPE: " + type + " EXTRA CODE: " + extra;
                    break;

            }
            event.setErrorType(errorType);
            event.setErrorMessage(errorMessage);
            dispatchEvent(event);
            return false;
        }

        @Override
        public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
            // The first rendered frame is when seeking is allowed, so any seek deferred by seekTo
            // runs here.
            if (what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mCanSeek = true;
                if (mInitialSeekCommand != null) {
                    mInitialSeekCommand.execute();
                    mInitialSeekCommand = null;
                }
            }
            return false;
        }

        @Override
        public void onSeekComplete(android.media.MediaPlayer mp) {
        }
    }

    /**
     * A deferred player action, held in mLastCommand or mInitialSeekCommand and run after
     * preparation or after the first frame.
     */
    private interface Command {
        void execute();
    }

    /**
     * Starts playback and then seeks to the stored position.
     */
    private class PlayAtCommand extends PlayCommand {

        private final int pos;

        PlayAtCommand(int position) {
            pos = position;
        }

        @Override
        public void execute() {
            super.execute();
            seekTo(pos);
        }
    }

    private class PlayCommand implements Command {
        @Override
        public void execute() {
            play();
        }
    }

    /**
     * Seeks first and then pauses, so the player ends up paused at the target position.
     */
    private class PauseAtCommand extends PauseCommand {

        private final int pos;

        PauseAtCommand(int position) {
            pos = position;
        }

        @Override
        public void execute() {
            seekTo(pos);
            super.execute();
        }
    }

    private class PauseCommand implements Command {
        @Override
        public void execute() {
            pause();
        }
    }

    /**
     * After a reopen the state is Prepared, and pause acts only from Playing. This command
     * therefore starts the player and marks it Playing before seeking and pausing.
     */
    private class PauseAtFromPreparedCommand extends PauseAtCommand {
        PauseAtFromPreparedCommand(int position) {
            super(position);
        }

        @Override
        public void execute() {
            mp.start();
            requestStateChange(State.Playing);
            super.execute();
        }
    }


    /* Internal lifecycle management */

    private void onPause() {
        // The position is read before reset releases the player. It is -1 if there is no player.
        int currentPosition = getCurrentPosition();
        mShouldContinueOnResume = true;
        if (mCurrentState == State.Playing) {
            pause();
            // The command is replayed by onPrepared after onResume reopens the video, so playback
            // continues from the saved position.
            mLastCommand = new PlayAtCommand(currentPosition);
        } else if (mCurrentState == State.Paused) {
            mLastCommand = new PauseAtFromPreparedCommand(currentPosition);
        } else {
            // In any other state there is nothing to restore on resume.
            mShouldContinueOnResume = false;
        }
        reset();

        mSurfaceHolder = null;
    }

    private void onResume() {
        // Reopens only when a pause saved state and setDisplay has supplied a new surface holder
        // since then.
        if (mShouldContinueOnResume && mSurfaceHolder != null) {
            openVideo();
        }
    }

    private void openVideo() {
        // Both a URL and a surface holder are required. Without them it returns and stays loading.
        if (mUrl == null || mSurfaceHolder == null) {
            return;
        }
        if (mp == null) {
            mp = newMediaPlayerInstance();
        }

        mSurfaceHolder.setFormat(PixelFormat.OPAQUE);
        mp.setDisplay(mSurfaceHolder);
        mp.setScreenOnWhilePlaying(true);

        try {
            mp.setDataSource(mUrl);
            // prepare blocks until the source is ready. The Prepared state and the Load event with
            // the duration are produced only when it succeeds.
            mp.prepare();
            requestStateChange(State.Prepared);
            MediaPlayer.PlayerEvent event = new MediaPlayer.PlayerEvent(MediaPlayer.PlayerEvent.EventType.Load);
            event.setDuration(mp.getDuration());
            dispatchEvent(event);
        } catch (IOException | IllegalStateException e) {
            handleError(e);
        }
    }

    private void registerSystemEventHandlers() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Activity events are ignored when there is no player and nothing to resume.
                if (mp == null && !mShouldContinueOnResume) {
                    return;
                }
                // The "state" extra is mapped to an activity state, and only PAUSED and RESUMED
                // lead to any action.
                String activityState = intent.getStringExtra("state");
                switch (ApplicationEvent.ActivityState.getState(activityState)) {
                    case PAUSED:
                        onPause();
                        break;
                    case RESUMED:
                        onResume();
                        break;
                    default:
                        Log.d(LOG_TAG, "Unexpected state");
                }
            }
        }, new IntentFilter("tv.accedo.xdk.ext.device.android.activity.STATUS_CHANGE"));
    }
}
