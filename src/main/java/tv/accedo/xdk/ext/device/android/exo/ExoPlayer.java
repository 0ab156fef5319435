/*
 * Exposes a DemoPlayer (an ExoPlayer wrapper) to JavaScript as a media player. load picks a stream
 * type from the URL or an override and builds a renderer builder, with a DRM callback chosen from
 * drmType. It then creates, prepares and attaches the player to the surface without starting
 * playback. play, pause, seek and audio-track calls forward to the player, mostly only when one
 * exists, and stop releases it. DemoPlayer callbacks map playback states and errors to state
 * changes and PlayerEvents. setDrmAttributes has to run before load, because getRendererBuilder
 * reads drmType and licenseUri.
 */
package tv.accedo.xdk.ext.device.android.exo;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.util.Util;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.accedo.xdk.ext.device.android.exo.player.DashRendererBuilder;
import tv.accedo.xdk.ext.device.android.exo.player.DemoPlayer;
import tv.accedo.xdk.ext.device.android.exo.player.ExtractorRendererBuilder;
import tv.accedo.xdk.ext.device.android.exo.player.HlsRendererBuilder;
import tv.accedo.xdk.ext.device.android.exo.player.SmoothStreamingRendererBuilder;
import tv.accedo.xdk.ext.device.android.shared.player.AbstractPlayer;
import tv.accedo.xdk.ext.device.android.shared.player.MediaPlayer;

public class ExoPlayer extends AbstractPlayer implements DemoPlayer.Listener {

  private final static String LOG_TAG = ExoPlayer.class.getSimpleName();

  private DemoPlayer player;
  private EventLogger eventLogger;

  private String drmType;
  private Uri licenseUri;
  private Uri contentUri;

  private boolean playerNeedsPrepare;

  /**
   * Milliseconds. load, releasePlayer and reset set it to 0, and preparePlayer seeks a newly
   * created player to it.
   */
  protected long position = 0;
  /**
   * This default caps seekTo until getDuration first runs and replaces it with the player's
   * duration, or 0 when there is no player.
   */
  protected long duration = 60 * 60 * 1000; //1 hour

  /**
   * -1 means no override; setContentType uses it only when it is 0 or greater.
   */
  private int contentTypeOverride = -1;
  // 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 3 = other
  private int contentType = 3;

  /**
   * When contentUriOverride is non-null, load ignores its url and setDrmAttributes ignores its
   * JSON, using licenseUriOverride and drmTypeOverride instead.
   */
  private Uri contentUriOverride;
  private String drmTypeOverride;
  private Uri licenseUriOverride;

  public ExoPlayer(Context context) throws IOException {
    super(context);
  }

  @JavascriptInterface
  @Override
  public void load(String url) {
    // A player created by preparePlayer below starts from position 0.
    position = 0;

    if (this.contentUriOverride != null) {
      contentUri = contentUriOverride;
    } else {
      contentUri = Uri.parse(url);
    }

    Log.d(LOG_TAG, "load: " + url);

    // The type comes from the url argument even when contentUriOverride replaced the URI, unless
    // contentTypeOverride is set.
    setContentType(url);
    requestStateChange(State.Preparing);
    requestStateChange(State.Connecting);
    // false prepares the player without starting it, so play() is needed afterwards.
    preparePlayer(false);
  }

  @JavascriptInterface
  @Override
  public void play() {
    Log.d(LOG_TAG, "play");
    if (player != null) {
      player.setPlayWhenReady(true);
      requestStateChange(State.Playing);
    }
  }

  @JavascriptInterface
  @Override
  public void play(int position) {
    Log.d(LOG_TAG, "play: " + position);
    if (player != null) {
      this.position = position;
      player.seekTo(this.position);
      player.setPlayWhenReady(true);
      requestStateChange(State.Playing);
    }
  }

  @JavascriptInterface
  @Override
  public void pause() {
    Log.d(LOG_TAG, "pause");
    if (player != null) {
      player.setPlayWhenReady(false);
      requestStateChange(State.Paused);
    }
  }

  @JavascriptInterface
  @Override
  public void stop() {
    Log.d(LOG_TAG, "stop");

    // The Stopped state is requested first. releasePlayer then zeroes position and drops the
    // player, so the next load builds a new one.
    requestStateChange(State.Stopped);
    releasePlayer();
  }

  @JavascriptInterface
  @Override
  public void seekTo(int ms) {
    if (player != null) {
      Log.d(LOG_TAG, "seekTo: " + ms);
      // Clamped to the known duration. For example, seekTo(7200000) with the default duration of
      // 3600000 seeks to 3600000.
      this.position = Math.min(ms, this.duration);
      player.seekTo(this.position);
    } else {
      Log.d(LOG_TAG, "seekTo: Player null. Couldn't seek");
    }
  }

  @JavascriptInterface
  @Override
  public void setSpeed(float rate) {
    Log.d(LOG_TAG, "setSpeed");

  }

  @JavascriptInterface
  @Override
  public int getDuration() {
    // Reset on every call, so with no player the result is 0. Math.max also turns a negative
    // player duration into 0.
    duration = 0;

    if (player != null) {
      duration = Math.max(player.getDuration(), duration);
    }

    Log.d(LOG_TAG, "getDuration: " + this.duration);
    return (int) duration;
  }

  @JavascriptInterface
  @Override
  public int getCurrentPosition() {
    // Clamped into 0..duration, and getDuration refreshes the duration field along the way. If the
    // player reports 5000 and the duration is 4000, 4000 is returned.
    position = 0;

    if (player != null) {
      position = Math.max(player.getCurrentPosition(), position);
      position = Math.min(position, this.getDuration());
    }

    Log.d(LOG_TAG, "getCurrentPosition: " + position);
    return (int) position;
  }

  @JavascriptInterface
  @Override
  public void setAudioTrack(int index) {
    Log.d(LOG_TAG, "setAudioTrack: " + index);
    // renderer type 1 is audio
    int trackCount = player.getTrackCount(1);
    if (index < 0 || index > trackCount - 1) {
      Log.d(LOG_TAG, "Audio track with id " + index + " does not exist!");
      return;
    }
    player.setSelectedTrack(1, index);
  }

  @JavascriptInterface
  @Override
  public void setVolume(float volume) {

  }

  @JavascriptInterface
  @Override
  public int getCurrentAudioTrackIndex() {
    int index = player.getSelectedTrack(1);
    Log.d(LOG_TAG, "getCurrentAudioTrackIndex: " + index);
    return index;
  }

  @JavascriptInterface
  @Override
  public String getAudioTracks() {
    // Builds one JSON object per audio track with "language" and "name" (the format's trackId).
    // With no tracks, the result is "[]".
    int trackCount = player.getTrackCount(1);
    JSONArray res = new JSONArray();

    if (trackCount > 0) {
      for (int i = 0; i < trackCount; i++) {
        MediaFormat format = player.getTrackFormat(1, i);
        JSONObject trackAttr = new JSONObject();
        try {
          trackAttr.put("language", format.language);
          trackAttr.put("name", format.trackId);
        } catch (JSONException e) {
          // The object is still added, possibly with fewer keys, so array positions keep matching
          // track indices.
          Log.d(LOG_TAG, "Error getting track attributes for track: " + i);
        }
        res.put(trackAttr);
      }
    }

    Log.d(LOG_TAG, "getAudioTracks: " + res.toString());
    return res.toString();
  }

  @JavascriptInterface
  @Override
  public void setDrmAttributes(String jsonDrmAttr) {
    try {
      if (this.contentUriOverride != null) {
        this.licenseUri = this.licenseUriOverride;
        this.drmType = this.drmTypeOverride;
      } else {
        JSONObject drmAttributes = new JSONObject(jsonDrmAttr);
        // A missing "drm" key leaves drmType null.
        this.drmType = drmAttributes.optString("drm", null);
        this.licenseUri = Uri.parse(drmAttributes.optString("drmUrl", null));
      }

      Log.d(LOG_TAG, "setDrmAttributes: " + this.licenseUri + "; " + this.drmType);
    } catch (JSONException e) {
      Log.w(LOG_TAG, "setDrmAttributes: Failed to parse drm attributes: ", e);
    }
  }

  @JavascriptInterface
  @Override
  public void reset() {
    Log.d(LOG_TAG, "reset");

    this.position = 0;
    if (player != null) {
      player.seekTo(this.position);
      stop();
    }
  }

  private void setContentType(String url) {
    // The checks run in order: .mpd, then .m3u8, then .ism with Manifest. A URL ending in
    // "a.ism/Manifest" gives 1, and one containing both .mpd and .m3u8 gives DASH.
    if (this.contentTypeOverride >= 0) {
      this.contentType = this.contentTypeOverride;
      Log.d(LOG_TAG, "setContentType: Override active!");
    } else {
      if (url.contains(".mpd")) {
        this.contentType = 0;
        Log.d(LOG_TAG, "setContentType: DASH");
      } else if (url.contains(".m3u8")) {
        this.contentType = 2;
        Log.d(LOG_TAG, "setContentType: HLS");
      } else if (url.contains(".ism") && url.contains("Manifest")) {
        this.contentType = 1;
        Log.d(LOG_TAG, "setContentType: SS");
      } else {
        this.contentType = 3;
        Log.d(LOG_TAG, "setContentType: OTHER");
      }
    }
  }

  private DemoPlayer.RendererBuilder getRendererBuilder() {
    MediaDrmCallback drmCallback = null;
    // drmType is matched by substring. "widevine" selects the Widevine callback and "playready"
    // the SmoothStreaming one. Any other value leaves the callback null, so no DRM is used.
    if (drmType.contains("widevine")) {
      drmCallback = new WidevineTestMediaDrmCallback(licenseUri);
    } else if (drmType.contains("playready")) {
      drmCallback = new SmoothStreamingTestMediaDrmCallback(licenseUri);
    }

    String userAgent = Util.getUserAgent(mContext, "ExoPlayerDemo");
    // Only DASH and SmoothStreaming receive the DRM callback. The extractor builder takes the Uri
    // itself rather than its string.
    switch (contentType) {
      case 1: // SmoothStreaming
        return new SmoothStreamingRendererBuilder(mContext, userAgent, contentUri.toString(),
            drmCallback);
      case 0: // DASH
        return new DashRendererBuilder(mContext, userAgent, contentUri.toString(),
            drmCallback);
      case 2: // HLS
        return new HlsRendererBuilder(mContext, userAgent, contentUri.toString());
      case 3: // other
        return new ExtractorRendererBuilder(mContext, userAgent, contentUri);
      default:
        throw new IllegalStateException("Unsupported type: " + contentType);
    }
  }

  private void preparePlayer(boolean playWhenReady) {
    Log.d(LOG_TAG, "preparePlayer: playWhenReady: " + playWhenReady + "; position: " + position);

    // A player is built only when none exists. Both this class and the EventLogger listen to it,
    // and a player kept from an earlier load is reused as is.
    if (player == null) {
      player = new DemoPlayer(getRendererBuilder());
      player.addListener(this);
      player.seekTo(this.position);
      playerNeedsPrepare = true;
      eventLogger = new EventLogger();
      eventLogger.startSession();
      player.addListener(eventLogger);
      player.setInfoListener(eventLogger);
      player.setInternalErrorListener(eventLogger);
    }

    // prepare runs once for each new player, and again after onError sets the flag.
    if (playerNeedsPrepare) {
      player.prepare();
      playerNeedsPrepare = false;
    }

    // The surface comes from AbstractPlayer's mSurfaceView and is reattached on every call.
    player.setSurface(mSurfaceView.getHolder().getSurface());
    player.setPlayWhenReady(playWhenReady);
  }

  private void releasePlayer() {
    Log.d(LOG_TAG, "releasePlayer");

    if (player != null) {
      this.position = 0;
      player.release();
      player = null;
      // eventLogger always exists here, because preparePlayer creates it together with the player.
      eventLogger.endSession();
      eventLogger = null;
    }
  }

  @Override
  public void onStateChanged(boolean playWhenReady, int playbackState) {
    String text = "playWhenReady=" + playWhenReady + ", playbackState=";
    switch (playbackState) {
    // Playback end fires a Complete event to the JavaScript side.
    case 5: // ended
      dispatchEvent(new MediaPlayer.PlayerEvent(MediaPlayer.PlayerEvent.EventType.Complete));
      text += "ended";
      break;
    case 4: // ready
      // Ready with playWhenReady also brings the state back from Buffering to Playing.
      if (playWhenReady) {
        requestStateChange(State.Playing);
      }
      text += "ready";
      break;
    case 3: // buffering
      // Buffering is reported only while playing, so buffering during preparation or pause leaves
      // the state unchanged.
      if (mCurrentState == State.Playing) {
        requestStateChange(State.Buffering);
      }
      text += "buffering";
      break;
    case 2: // preparing
      text += "preparing";
      break;
    case 1: // idle
      text += "idle";
      break;
    default:
      text += "unknown";
      break;
    }
    Log.d(LOG_TAG, "onStateChanged: " + text);
  }

  @Override
  public void onError(Exception e) {
    // Stays null for other exception types, and the Error event is still dispatched with that null
    // type.
    String errorString = null;
    if (e instanceof UnsupportedDrmException) {
      // Special case DRM failures.
      UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
      errorString = unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
          ? "error_drm_unsupported_scheme"
          : "error_drm_unknown";
    } else if (e instanceof ExoPlaybackException
        && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
      // Special case for decoder initialization failures.
      MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
          (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
      // A null decoderName means no decoder was found. The cause then separates a failed query, a
      // missing secure decoder and no decoder at all.
      if (decoderInitializationException.decoderName == null) {
        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
          errorString = "error_querying_decoders";
        } else if (decoderInitializationException.secureDecoderRequired) {
          errorString = "error_no_secure_decoder";
        } else {
          errorString = "error_no_decoder";
        }
      } else {
        errorString = "error_instantiating_decoder";
      }
    }

    MediaPlayer.PlayerEvent evt = new MediaPlayer.PlayerEvent(MediaPlayer.PlayerEvent.EventType.Error);
    evt.setErrorType(errorString);
    dispatchEvent(evt);
    Log.d(LOG_TAG, "onError: " + errorString);
    // The next load re-prepares the existing player.
    playerNeedsPrepare = true;
  }

  @Override
  public void onVideoSizeChanged(int width, int height, int i2, float pa) {
    //do nothing
  }
}
