/*
 * Holds the startup initializers in a Guava ImmutableSet, which keeps insertion order and ignores
 * duplicates.
 */
package app.init

import app.viewmodel.AppInitializer
import com.google.common.collect.ImmutableSet

class AppInitializers(
    val initializers: ImmutableSet<AppInitializer>
)
