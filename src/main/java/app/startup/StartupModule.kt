package app.startup

import app.init.AppInitializers
import app.viewmodel.AppInitializer
import com.google.common.collect.ImmutableSet
import dagger.Module
import dagger.Provides

/**
 * Gathers the initializers the application runs at start (BratebexApplication.onCreate orders
 * them).
 */
@Module
class StartupModule {
    @Provides
    fun provideAppInitializers(initializers: Set<AppInitializer>): AppInitializers =
        AppInitializers(ImmutableSet.copyOf(initializers))
}
