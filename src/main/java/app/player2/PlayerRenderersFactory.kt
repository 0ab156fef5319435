/*
 * Extends Media3's default renderer factory so that video joining time, decoder fallback,
 * MediaCodec async queueing and the async crypto flag follow PlayerConfiguration. These settings
 * are applied in init, at construction, before the player asks for renderers. The audio path is
 * replaced: buildAudioRenderers adds one MediaCodecAudioRenderer whose DefaultAudioSink enables
 * float output when any output sink reports float encoding. That sink takes its AudioTrack buffer
 * size from the nested BufferSizeProvider, which sizes PCM output from the configured multiplier
 * and frame size and leaves other modes to Media3's default sizing.
 */
package app.player2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.DefaultAudioTrackBufferSizeProvider
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import app.player8.PlayerConfiguration

/**
 * Custom renderers factory for float output and buffer configuration.
 */
@OptIn(UnstableApi::class)
class PlayerRenderersFactory(
    application: Application,
    private val playerConfiguration: PlayerConfiguration
) : DefaultRenderersFactory(application) {
    
    /**
     * One provider instance is shared by every audio sink this factory builds, and it reads the
     * configuration again on each buffer-size call.
     */
    private val bufferSizeProvider = BufferSizeProvider(playerConfiguration)
    
    /**
     * Float support is probed here for the factory-level playback-params flag and probed again
     * each time audio renderers are built.
     */
    init {
        // Configure video renderer
        setAllowedVideoJoiningTimeMs(
            playerConfiguration.bufferConfigTimeBased.minimumAvailableBufferToSwitchTracksMs
        )
        
        // Disable extension renderer mode (software decoders)
        setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
        
        // Enable playback params when float output is supported
        setEnableAudioTrackPlaybackParams(
            AudioCapabilities.supportsFloatOutput(application)
        )
        
        // Enable decoder fallback
        setEnableDecoderFallback(true)

        // Control MediaCodec async path explicitly instead of Media3 defaults.
        if (playerConfiguration.asynchronousDecoding) {
            // Both branches force a choice, so Media3's own default for async queueing never
            // applies.
            forceEnableMediaCodecAsynchronousQueueing()
        } else {
            forceDisableMediaCodecAsynchronousQueueing()
        }

        // Async crypto flag follows the player configuration.
        experimentalSetMediaCodecAsyncCryptoFlagEnabled(
            playerConfiguration.asynchronousDecrypting
        )
    }
    
    /**
     * Adds exactly one audio renderer to out. The audioSink argument is not used; a new
     * DefaultAudioSink is built instead, taking playback params from
     * playerConfiguration.enableAudioTrackPlaybackParams rather than from the float probe used in
     * init.
     */
    @SuppressLint("NewApi")
    public override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>
    ) {
        // Configure audio sink with float output when supported
        val defaultAudioSink = DefaultAudioSink.Builder(context)
            .setEnableAudioTrackPlaybackParams(playerConfiguration.enableAudioTrackPlaybackParams)
            .setEnableFloatOutput(AudioCapabilities.supportsFloatOutput(context))
            .setAudioTrackBufferSizeProvider(bufferSizeProvider)
            .build()
        
        // Configure audio renderer
        out.add(
            MediaCodecAudioRenderer(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                defaultAudioSink
            )
        )
    }
    
    /**
     * Buffer size provider that uses the configured size for PCM output.
     */
    class BufferSizeProvider(
        private val playerConfiguration: PlayerConfiguration
    ) : DefaultAudioTrackBufferSizeProvider(DefaultAudioTrackBufferSizeProvider.Builder()) {

        /**
         * Media3 calls this when sizing the AudioTrack; for PCM the result ignores
         * minBufferSizeInBytes, sample rate, bitrate and playback speed.
         */
        override fun getBufferSizeInBytes(
            minBufferSizeInBytes: Int,
            encoding: Int,
            outputMode: Int,
            pcmFrameSize: Int,
            sampleRate: Int,
            bitrate: Int,
            maxAudioTrackPlaybackSpeed: Double
        ): Int {
            // Output mode 0 is PCM output
            if (outputMode == 0) {
                // The multiplier acts as a frame count: 4096 with stereo 16-bit PCM (frame size 4)
                // gives 16384 bytes, about 85 ms at 48 kHz.
                return playerConfiguration.bufferConfigTimeBased.pcmBufferMultiplier * pcmFrameSize
            }

            // Offload and passthrough modes keep the default sizing built from an unmodified
            // Builder.
            return super.getBufferSizeInBytes(
                minBufferSizeInBytes,
                encoding,
                outputMode,
                pcmFrameSize,
                sampleRate,
                bitrate,
                maxAudioTrackPlaybackSpeed
            )
        }
    }
}
