/*
 * Bridges a Java player object to a native playback library. loadJNI loads the library once per
 * process and records success in the static mJNILoaded flag, after which the many native methods
 * below can be called. Each instance is tied to one VOCommonPlayerImpl, which receives events
 * through osmpCallBack until destroy clears the link. setSubtitlePath is the one method with real
 * Java logic: it normalises a path, works out a temporary directory and sends both through
 * nativeSetParam. isAvailable reports readiness from nativeContext_, which stays 0 until it holds
 * a nonzero handle.
 */
package com.telvinex.OSMPPlayerImpl;

import android.util.Log;

import com.telvinex.OSMPUtils.voLoadJNI;

import java.io.File;
import java.io.IOException;

public class VOCommonPlayerJNI {
    /**
     * Library name passed to voLoadJNI.loadProductLib, the second strategy loadJNI tries when
     * loading by path fails.
     */
    private static final String LIB_NAME = "voOSPlayer";
    /**
     * Log tag for the load-failure message written by loadJNI.
     */
    private static final String TAG = "@@@VOCommonPlayerJNI";
    /**
     * Static, so one successful load serves every instance; once true, loadJNI returns at once
     * without loading again, while a false value lets a later call retry.
     */
    public static boolean mJNILoaded = false;
    /**
     * Zero means no native context; isAvailable compares against 0 only, so any nonzero value
     * counts as available.
     */
    private long nativeContext_ = 0;
    /**
     * Player that receives events from osmpCallBack; set in the constructor and cleared by
     * destroy.
     */
    private VOCommonPlayerImpl mPlayerImpl;

    /**
     * Passes the event code, both long arguments and the object unchanged to the player's
     * onVOEventInternal; it needs mPlayerImpl to be non-null, so it must not run after destroy.
     */
    private void osmpCallBack(int i, long j, long j2, Object obj) {
        this.mPlayerImpl.onVOEventInternal(i, j, j2, obj);
    }

    /**
     * Only stores the player; nativeContext_ is still 0, so isAvailable returns false right after
     * construction.
     */
    public VOCommonPlayerJNI(VOCommonPlayerImpl voCommonPlayerImpl) {
        this.mPlayerImpl = voCommonPlayerImpl;
    }

    /**
     * Tries two strategies in order and stops at the first success: loadOneLibInPath with the
     * given argument, then loadProductLib with that argument and LIB_NAME. The outcome is stored
     * in mJNILoaded and returned.
     */
    public static boolean loadJNI(String str) {
        if (mJNILoaded)
            return true;
        mJNILoaded = voLoadJNI.loadOneLibInPath(str);
        if (mJNILoaded)
            return true;
        mJNILoaded = voLoadJNI.loadProductLib(str, LIB_NAME);
        // Logged once per failed call, after both strategies, since a failure of the first attempt
        // alone is silent.
        if (!mJNILoaded)
            Log.e(TAG, "Fail to load JNI library");
        return mJNILoaded;
    }

    /**
     * Drops only the Java player link; it makes no native call, so native resources are not
     * released here.
     */
    public void destroy() {
        this.mPlayerImpl = null;
    }

    public boolean isAvailable() {
        return 0 != this.nativeContext_;
    }

    /**
     * Converts the enum subtype to its integer code with getValue and passes it with the three
     * values straight to the native report, returning the native status unchanged.
     */
    public int reportAnalyticsData(VOOSAnalytics.VOAC_EVENT_SUBTYPE subtype,
            Object value1, Object value2, Object value3)
    {
        return native_Analytics_Report(subtype.getValue(),
                value1, value2, value3);
    }

    /**
     * Sends the download directory (parameter 110) and then the subtitle path (parameter 111) to
     * the native side, returning the result of the second call only; the first call's status and
     * any IOException are not reflected in the return value. A null path throws
     * NullPointerException, since toLowerCase runs before the length check.
     */
    public int setSubtitlePath(String subtitlePath) {
        int index;

        // Without the library the native calls below could not link, so a fixed negative error
        // code is returned instead.
        if (!mJNILoaded) {
            // native library not loaded
            return -2147483633;
        }

        // This lower-cased copy is used only to test the scheme prefix without regard to case; the
        // original string keeps its case for the substring.
        String strSubtitlePath = subtitlePath.toLowerCase();
        int ret = 0;

        // An empty path returns 0 with no native call at all, so the download directory is not set
        // either.
        if (subtitlePath.length() <= 0)
            return ret;

        if (strSubtitlePath.startsWith("file:///")){
            subtitlePath = subtitlePath.substring(7);
        }

        // If creating the temp file fails, the catch only prints the stack trace; the directory is
        // not sent, but the subtitle path still is.
        try {
            // The temp file only serves to find the temp directory. It is removed again at once,
            // since only its path is used.
            File tempFile = File.createTempFile("subtitle_downloaded", ".sdld");
            tempFile.delete();
            String downloadedPath = tempFile.getPath();
            // Cuts at the last slash to get the parent directory, for example
            // "/cache/subtitle_downloaded123.sdld" gives "/cache".
            index = downloadedPath.lastIndexOf("/");
            // Index 0 (a file directly under root) or -1 (no slash) leaves the full path unchanged
            // instead of producing an empty string.
            if (index > 0) {
                downloadedPath = downloadedPath.substring(0, index);
            }
            // directory for downloaded files
            nativeSetParam(110L, downloadedPath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // subtitle path
        return nativeSetParam(111L, subtitlePath);
    }

    /**
     * Declared native with no Java body; each is bound from the library loaded by loadJNI, and
     * calling one before that load succeeds throws UnsatisfiedLinkError. Most return an int status
     * that is passed back to callers unchanged.
     */
    public native int nativeAddAnalyticsInfo(String key, String value);
    public native int nativeAddConfiguration(String config);
    public native int nativeClearSelection();
    public native int nativeClose();
    public native int nativeCommitSelection();
    public native int nativeDestroy();
    public native int nativeDisableClientDVR();
    public native int nativeEnableAnalytics(int flags);
    public native int nativeEnableAnalyticsAgent(boolean enable);
    public native int nativeEnableAnalyticsDisplay(int flags);
    public native int nativeEnableAnalyticsExportEvent();
    public native int nativeEnableAnalyticsFoundation(boolean enable);
    public native int nativeEnableAnalyticsVoExportEvent();
    public native int nativeEnableAntiMirror(boolean enable);
    public native int nativeEnableAudioDecoderLibrary(int library, boolean enable);
    public native int nativeEnableAudioEffect(boolean enable);
    public native int nativeEnableAudioOnlyAdaptation(boolean enable);
    public native int nativeEnableAudioStream(boolean enable);
    public native int nativeEnableCPUAdaptation(boolean enable);
    public native int nativeEnableCardBoardVideo(boolean enable);
    public native int nativeEnableClientDVR(long startTime, long endTime);
    public native int nativeEnableCubemapVideo(boolean enable);
    public native int nativeEnableDeblock(boolean enable);
    public native int nativeEnableDolbyLibrary(boolean enable);
    public native int nativeEnableHTTPGzipRequest(boolean enable);
    public native int nativeEnableLiveStreamingDVRPosition(boolean enable);
    public native int nativeEnableLowLatencyMode(boolean enable);
    public native int nativeEnableLowLatencyVideo(boolean enable);
    public native int nativeEnableSEI(int type);
    public native int nativeEnableSubtitle(boolean enable);
    public native int nativeEnableSubtitleAutoAdjustment(boolean enable);
    public native int nativeEnableTunnelingModeByCheckingLicense();
    public native int nativeEnableVideoStream(boolean enable);
    public native int nativeEnableRTSPOverHTTP(boolean enable);
    public native int nativeEnablePCMOutput(boolean enable);
    public native int nativeEnableSphericalVideo(boolean enable);
    public native int nativeEnableDRMOfflineMode(boolean enable);
    public native int nativeGetAudioCount();
    public native int nativeGetDownloadStatus(int streamType);
    public native int nativePause();
    public native int nativePreloadSource();
    public native int nativePreviewSubtitle(String subtitlePath, Object view);
    public native int nativeRequestThumbnails(long startTime, long endTime, int count, long interval);
    public native int nativeResetSubtitleParameter();
    public native int nativeResume();
    public native int nativeSelectAudio(int index);
    public native int nativeSelectSubtitle(int index);
    public native int nativeSelectVideo(int index);
    public native int nativeSetAdaptationByVideoCodecType(String strAdaptationType);
    public native int nativeSetAnalyticsAgentAppID(String appId);
    public native int nativeSetAnalyticsAgentCUID(String cuid);
    public native int nativeSetAnalyticsDisplayType(int type);
    public native int nativeSetAnalyticsFoundationCUID(String cuid);
    public native int nativeSetAudioEffectEndpointType(int endpointType);
    public native int nativeSetAudioPlaybackSpeed(float speed);
    public native int nativeSetBAResolutionThreshold(int newWidth, int newHeight, int width, int height);
    public native int nativeSetBitrateThreshold(int newKBitrate, int oldKBitrate);
    public native int nativeSetCCMpeg2CEAType(int type);
    public native int nativeSetCertPassphrase(String certFile, String passphrase);
    public native int nativeSetDRMLibrary(String src, String info);
    public native int nativeSetDRMUniqueIdentifier(String customerId);
    public native int nativeSetDRMFilePath(String filePath);
    public native int nativeSetDRMVerificationInfo(Object info);
    public native int nativeSetDeviceCapabilityByFile(String strPath);
    public native int nativeSetHDCPPolicy(int policy);
    public native int nativeSetHTTPHeader(String headerName, String headerValue);
    public native int nativeSetHTTPProxy(Object proxyHttp);
    public native int nativeSetHTTPRetryTimeout(int timeout);
    public native int nativeSetHTTPVerificationInfo(Object httpVerificationInfo);
    public native int nativeSetHWDecoderMaxResolution(int width, int height);
    public native int nativeSetInitialBitrate(int bitrate);
    public native int nativeSetInitialBufferingTime(int time);
    public native int nativeSetLatencyWindowLength(int length);
    /**
     * Takes license data as raw bytes, whereas nativeSetLicenseFilePath below takes a path to it.
     */
    public native int nativeSetLicenseContent(byte[] content);
    public native int nativeSetLicenseFilePath(String licenseFilePath);
    public native int nativeSetLowBacklightEnhanceLevel(float[] level);
    public native int nativeSetLowLatencyBufferingThreshold(int lowBufferingTime, int highBufferingTime);
    public native int nativeSetMaxBufferingTime(int time);
    public native int nativeSetPlayIFrameFPS(int fps);
    public native int nativeSetPlayIFrameOnly(boolean enable, float playRate);
    public native int nativeSetPlaybackBufferingTime(int time);
    public native int nativeSetPreAgreedLicense(String licenseData);
    public native int nativeSetPreference(int libType);
    public native int nativeSetPresentationDelay(int newPresentationDelay);
    public native int nativeSetRTSPConnectionPort(Object rtsp);
    public native int nativeSetRTSPConnectionTimeout(int timeout);
    public native int nativeSetRTSPConnectionType(int type);
    public native int nativeSetRTSPMaxSocketErrorCount(int count);
    public native int nativeSetRTSPOverHTTPConnectionPort(int port);
    public native int nativeSetSSLCaCertPath(String sslCaCertPath);
    public native int nativeSetSSLPinnedPublicKey(String key);
    public native int nativeSetSegmentDownloadRetryCount(int retryCount);
    public native int nativeSetSocketOptions(int sendBufSize, int recvBufSize);
    public native int nativeSetSphericalVideoView(float yawDegrees, float pitchDegrees, float rollDegrees);
    public native int nativeSetSubtitleBoundingBox(int x, int y, int width, int height);
    public native int nativeSetSubtitleFontBackgroundColor(int color);
    public native int nativeSetSubtitleFontBackgroundOpacity(int opacity);
    public native int nativeSetSubtitleFontColor(int color);
    public native int nativeSetSubtitleFontEdgeColor(int color);
    public native int nativeSetSubtitleFontEdgeOpacity(int opacity);
    public native int nativeSetSubtitleFontEdgeType(int type);
    public native int nativeSetSubtitleFontItalic(boolean italic);
    public native int nativeSetSubtitleFontName(String fontName);
    public native int nativeSetSubtitleFontOpacity(int opacity);
    public native int nativeSetSubtitleFontSizeScale(int scale);
    public native int nativeSetSubtitleFontUnderline(boolean underline);
    public native int nativeSetSubtitleGravity(int horizontal, int vertical);
    public native int nativeSetSubtitleImageSizeScale(int scale);
    public native int nativeSetSubtitleTrim(String horizontal);
    public native int nativeSetSubtitleWindowBackgroundColor(int color);
    public native int nativeSetSubtitleWindowBackgroundOpacity(int opacity);
    public native int nativeSetThumbnailMaxHeight(int maxHeight);
    public native int nativeSetThumbnailURI(String thumbnailFolder);
    public native int nativeSetURLQueryString(String urlString);
    public native int nativeSetView(Object view);
    public native int nativeSetViewSize(int width, int height);
    public native int nativeSetZoomMode(int mode, int[] rect);
    public native int nativeStSubtitleFontBold(boolean bold);
    public native int nativeStartSEINotification(int type);
    public native int nativeStop();
    public native int nativeStopSEINotification();
    public native int nativeSuspend(boolean suspend);
    public native int nativeUpdateSourceURL(String sourceURL);
    /**
     * The open, prepare and init entry points take parameters typed as Object, so the Java
     * compiler checks nothing about what is passed in them.
     */
    public native int nativeOpenSource(long openId, int type);
    public native int nativeOpen(String source, int flags, int type, Object initParam, Object openParam);
    public native int nativePrepare(String source, Object param);
    public native int nativeInit(int type, Object param);
    public native String nativeGetDRMUniqueIdentifier();
    public native int nativeSetBackBufferTime(int time);
    public native int nativeSetPDConnectionRetryCount(int count);
    /**
     * Generic setter keyed by a numeric id; setSubtitlePath uses it with ids 110 and 111 and
     * passes Strings as the Object value.
     */
    public native int nativeSetParam(long id, Object value);
    /**
     * Generic getter paired with nativeSetParam; it also takes a value argument and returns an
     * Object the caller must cast.
     */
    public native Object nativeGetParam(long id, Object value);
    public native int nativeGetSubtitleCount();
    public native int nativeGetPlayerState();
    public native int nativeGetPlayerStatus();
    /**
     * Backs reportAnalyticsData, which supplies the subtype as its integer code.
     */
    public native int native_Analytics_Report(int subtype, Object value1, Object value2, Object value3);
    /**
     * The only native method here with a void return, so no status comes back from it.
     */
    public native void nativeOnLog(int level, String tag, String message);
    public native String nativeGetVersion(int module);
    public native int nativeGetValidBufferDuration();
    public native int nativegetThumbnaiType();
    public native int nativeStartAnalyticsNotification(int interval, Object filter);
    public native String nativeGetAnalyticsExportPacket();
    public native Object nativeGetAnalytics(Object filter);
    public native Object nativeGetAudioProperty(int index);
    public native Object nativeGetCurrentSelection();
    public native Object nativeGetPlayingAsset();
    public native Object nativeGetRTSPStatistics();
    public native Object nativeGetSEIInfo(long time, int flag);
    public native Object nativeGetSubtitleProperty(int index);
    public native Object nativeGetVideoProperty(int index);
    public native boolean nativeCanPlayIframeOnly();
    public native boolean nativeHasNeon();
    public native boolean nativeIsAudioAvailable(int index);
    public native boolean nativeIsVideoAvailable(int index);
    public native boolean nativeIsLiveStreaming();
    public native boolean nativeIsThumbnailAvailable();
    public native boolean nativeIsOutputControlActive(int type);
    public native boolean nativeIsOutputControlEnforce(int type);
    public native boolean nativeIsSubtitleAvailable(int index);
    public native float nativeGetAnalyticsFPS();
    public native long nativeGetDuration();
    public native int nativeGetVideoCount();
    public native long nativeGetPTSPosition();
    public native long nativeGetPosition();
    public native long nativeGetMinPosition();
    public native long nativeGetMaxPosition();
    public native long nativeGetUTCPosition();
    public native long nativeGetPRFTPosition();
    /**
     * The position setters return long, not the int status that most other setters use.
     */
    public native long nativeSetPosition(long position);
    public native long nativeSetMinPosition(long position);
    public native long nativeSetMaxPosition(long position);
    public native int nativeUnmute();
    public native int nativeStart();
    public native int nativeMute();
    public native long nativeSetUTCPosition(long position);
    public native String nativeGetAnalyticsVoExportPacket();
    public native int nativeGetNumberOfCores();
    public native long nativeGetMaxCPUFrequency();
    /**
     * Counterpart to nativeStartAnalyticsNotification, taking no arguments.
     */
    public native int nativeStopAnalyticsNotification();
}
