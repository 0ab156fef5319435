/*
 * Names the type string used for the video-ended cast message.
 */
package com.bratebex.android.chromecast.dto;

public class VPVideoEndedMessage {
    public static final String VIDEO_ENDED = "VIDEO_ENDED";
}
