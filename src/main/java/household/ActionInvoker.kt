package household

// Shared lambda: kind 0 sends LOGOUT to a callback, any other kind returns the raw query part of a URL string
internal class ActionInvoker(
    private val source: Any,
    private val kind: Int,
) {
    operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Kind 0 expects a callback taking SupportAction, and the result is Unit.
                val self = source as (SupportAction) -> Unit
                self(SupportAction.LOGOUT)
            }

            else -> {
                val url = source as dj.o0_2
                // indexOf gives -1 when there is no '?', so 0 means there is no query.
                val queryStart = url.g.indexOf('?') + 1
                if (queryStart == 0) {
                    ""
                } else {
                    val urlString = url.g
                    // The fragment is left out: "a?x=1#f" yields "x=1".
                    val queryEnd = urlString.indexOf('#', queryStart)
                    if (queryEnd == -1) {
                        urlString.substring(queryStart)
                    } else {
                        urlString.substring(queryStart, queryEnd)
                    }
                }
            }
        }
    }
}
