package app.player2

import android.content.Context
import android.media.AudioManager
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi

/**
 * Audio capability detection for float output.
 */
object AudioCapabilities {
    /**
     * Check if any output sink of the device supports float encoding.
     */
    @OptIn(UnstableApi::class)
    fun supportsFloatOutput(context: Context): Boolean {
        // Devices are queried on every call, so the answer reflects the outputs connected at that
        // moment.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        
        // Check if device supports float encoding
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { 
            // Only sinks count. An input device that lists float encoding does not make output
            // float-capable.
            it.isSink && it.encodings.contains(4) // AudioFormat.ENCODING_PCM_FLOAT = 4
        }
    }
}
