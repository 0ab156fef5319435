/*
 * Four possible states of content: loading, loaded, empty or failed.
 */
package sports

enum class ContentState {
    LOADING, SUCCESS, EMPTY, ERROR
}
