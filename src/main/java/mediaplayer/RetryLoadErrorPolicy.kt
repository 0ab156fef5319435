package mediaplayer

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy

internal class RetryLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {
    // Allows three times as many retries as the default policy.
    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        // For example, a base count of 3 becomes 9.
        return super.getMinimumLoadableRetryCount(dataType) * 3
    }
}
