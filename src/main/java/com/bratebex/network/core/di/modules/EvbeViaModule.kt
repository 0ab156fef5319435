/*
 * Chooses the tech notification service implementation and builds its repository from remote and
 * local data sources plus a dispatcher provider.
 */
package com.bratebex.network.core.di.modules

import retrofit2.Retrofit
import retrofit2.create

import coroutines.DispatcherProvider

import android.content.SharedPreferences

import com.bratebex.network.features.evbevia.EvbeViaRemoteDataSource
import com.bratebex.network.features.evbevia.EvbeViaRepository
import com.bratebex.network.features.evbevia.EvbeViaService
import com.bratebex.network.features.evbevia.db.EvbeViaLocalDataSource
import com.bratebex.network.features.evbevia.mock.MockEvbeViaService

import dagger.Module
import javax.inject.Named
import dagger.Provides

import javax.inject.Singleton

@Module
class EvbeViaModule {

    @Provides
    @Singleton
    fun provideEvbeViaService(
        @Named(SharedNetModule.SHARED_RETROFIT) retrofit: Retrofit,
        preferences: SharedPreferences): EvbeViaService {
        // The flag is read once, when the singleton is first created, so changing it later has no
        // effect for the life of the component; a missing key selects the real Retrofit service.
        return if (preferences.getBoolean("debug.prefs.use.mock.tech.notifier", false)) {
            MockEvbeViaService()
        } else {
            retrofit.create<EvbeViaService>()
        }
    }

    /**
     * Unscoped, so each injection gets a new repository instance, while the service stays a
     * singleton.
     */
    @Provides
    fun provideEvbeViaRepository(
        evbeViaRemoteDataSource: EvbeViaRemoteDataSource,
        evbeViaLocalDataSource: EvbeViaLocalDataSource,
        dispatcherProvider: DispatcherProvider
    ): EvbeViaRepository =
        EvbeViaRepository(evbeViaRemoteDataSource, evbeViaLocalDataSource, dispatcherProvider)
}
