/*
 * Lazily creates one process-wide image loader and publishes it with compare-and-set, so all
 * callers end up with the same object. The reference starts out null or holding a factory, and the
 * first successful swap replaces that value with the loader.
 */
package app.media

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

object ImageLoaderSingleton {
    /**
     * Holds either the shared [ImageLoader] or an [ImageLoaderFactory] that creates it.
     */
    @JvmField
    val instance = AtomicReference<Any?>(null)

    interface ImageLoaderFactory {
        fun createImageLoader(context: Context): RealImageLoader
    }

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        // Fast path: once a loader is stored, no factory runs and no compare-and-set happens.
        val current = instance.get()
        if (current is ImageLoader) {
            return current
        }
        var newInstance: ImageLoader? = null
        while (true) {
            val value = instance.get()
            val imageLoader: ImageLoader
            if (value is ImageLoader) {
                imageLoader = value
            } else {
                // A loader built on an earlier pass is reused when the loop retries, so each call
                // runs a factory at most once.
                if (newInstance == null) {
                    // Factories are tried in this order: one stored in the reference, then the
                    // application context if it implements ImageLoaderFactory, then
                    // SportsBlockInfoHolder.defaultFactory.
                    val factory = value as? ImageLoaderFactory
                    newInstance = if (factory != null) {
                        factory.createImageLoader(context)
                    } else {
                        val applicationFactory = context.applicationContext as? ImageLoaderFactory
                        if (applicationFactory != null) {
                            applicationFactory.createImageLoader(context)
                        } else {
                            SportsBlockInfoHolder.defaultFactory.newImageLoader(context)
                        }
                    }
                }
                imageLoader = newInstance
            }
            // If two threads both see null and both build a loader, only the first compareAndSet
            // succeeds. The other re-reads the reference, finds the winner's loader, returns it
            // and drops its own.
            do {
                if (instance.compareAndSet(value, imageLoader)) {
                    return imageLoader
                }
            } while (instance.get() === value)
        }
    }
}
