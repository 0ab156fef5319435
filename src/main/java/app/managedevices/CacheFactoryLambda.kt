/*
 * Runs one of two jobs depending on kind. Kind 0 calls the callback held in source. Any other kind
 * picks a fraction (0.2, or 0.15 on a low-RAM device) and passes it to v.b_2 to set the builder's
 * size factory. It then pairs a strong and a weak cache with v.e_2.
 */
package app.managedevices

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

// Kind 0 runs the given callback; any other kind builds the default memory cache for an image loader builder.
internal class CacheFactoryLambda(private val source: Any, private val kind: Int) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                (source as () -> Unit).invoke()
                Unit
            }
            else -> {
                val builder = v.c_2.a_2()
                val context: Context = (source as l.l_2.a_2).a
                var percent = 0.2
                // The fraction stays 0.2 if the lookup fails. requireNotNull throws on a null
                // ActivityManager and the catch swallows it, so only a reported low-RAM device
                // lowers the value.
                try {
                    val activityManager = requireNotNull(ContextCompat.getSystemService(context, ActivityManager::class.java))
                    if (activityManager.isLowRamDevice) percent = 0.15
                } catch (ignored: Exception) {
                }
                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                builder.a = v.b_2(percent, context)
                val weakMemoryCache = v.g()
                val maxSizeBytesFactory = checkNotNull(builder.a) { "maxSizeBytesFactory == null" }
                val maxSize = maxSizeBytesFactory()
                // A maxSize of zero or less selects v.a_2; any positive size goes to v.f together
                // with that size.
                val strongMemoryCache: v.h_2 =
                    if (maxSize > 0L) v.f(maxSize, weakMemoryCache) else v.a_2(weakMemoryCache)
                v.e_2(strongMemoryCache, weakMemoryCache)
            }
        }
    }
}
