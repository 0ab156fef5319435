/*
 * Lists five flag states, including loading, failed and cached.
 */
package app.flag

enum class FlagStatus {
  READY,
  FAILED,
  LOADING,
  CACHE,
  UPDATED;

  companion object
}
