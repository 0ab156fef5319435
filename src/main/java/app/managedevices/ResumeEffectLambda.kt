package app.managedevices

import app.compose.theme.PlayerSessionViewModel

// Kind 0 runs the resume callback; any other kind looks up an entry by download id.
internal class ResumeEffectLambda(private val source: Any, private val kind: Int) : Function1<Any, Any?> {
    override operator fun invoke(it: Any): Any? {
        return when (kind) {
            0 -> {
                (source as () -> Unit).invoke()
                // Kind 0 returns a no-op result, so nothing runs on pause or dispose.
                NoOpPauseOrDispose()
            }
            else -> with(source as PlayerSessionViewModel) {
                // Returns null when there is no connector. The argument must be a String.
                connector?.invoke(it as String)
            }
        }
    }
}
