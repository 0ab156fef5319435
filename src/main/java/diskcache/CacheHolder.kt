/*
 * Exposes one process-wide Lazy; it creates a CacheFactory on the first read of its value.
 */
package diskcache

class CacheHolder {
  companion object {
    val cache = lazy { CacheFactory() }
  }
}
