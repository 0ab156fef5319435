package app.util2

/**
 * Wraps a value that should be handled only once.
*/
class Event<T>(
    val content: T
) {
    /**
     * Whether the content has already been handled.
    */
    var hasBeenHandled: Boolean = false
}
