/*
 * Lists the states a load can be in, from uninitialized to offline.
 */
package app.util2

enum class LoadState {
    UNINITIALIZED,
    LOADING,
    FAILED,
    SUCCESSFUL,
    EMPTY_RESPONSE,
    PRE_POPULATED,
    BRUTE_FORCE_BLOCKED,
    OFFLINE,
}
