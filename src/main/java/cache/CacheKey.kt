/*
 * Base for cache keys identified only by the cacheKey() string. The final equals, hashCode and
 * toString all derive from it, so the payload never affects equality.
 */
package cache

abstract class CacheKey {
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when (other) {
            is CacheKey -> cacheKey() == other.cacheKey()
            else -> false
        }
    }

    final override fun hashCode(): Int {
        return cacheKey().hashCode()
    }

    final override fun toString(): String {
        return "${CacheKey::class.simpleName}(cacheKey=${cacheKey()})"
    }

    abstract fun cacheKey(): String
    abstract fun payload(): Any?
}
