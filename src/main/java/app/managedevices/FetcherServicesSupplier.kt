/*
 * Builds (factory, type) pairs from the entries of a shared list, ordered by
 * DescendingScoreComparator before mapping.
 */
package app.managedevices

import app.media.DescendingScoreComparator
import coil3.util.FetcherServiceLoaderTarget

class FetcherServicesSupplier : () -> List<Pair<Any?, Any?>> {
    override fun invoke(): List<Pair<Any?, Any?>> {
        return (f0.w_2.a.value as List<*>)
            .sortedWith(DescendingScoreComparator())
            .map {
                // An entry of any other type throws ClassCastException here.
                val target = it as FetcherServiceLoaderTarget<Any>
                Pair(target.factory(), target.type())
            }
    }
}
