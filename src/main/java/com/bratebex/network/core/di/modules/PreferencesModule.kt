/*
 * Provides one app-private SharedPreferences file and a singleton failover persistence data source
 * backed by it. The same preferences also feed other modules, such as the debug mock switch that
 * is read when the tech notification service is built.
 */
package com.bratebex.network.core.di.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.bratebex.network.datasource.FailOverPersistenceDataSource

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PreferencesModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences("launcher.shared.failover.preferences", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideFailOverPersistenceDataSource(sharedPreferences: SharedPreferences) =
        FailOverPersistenceDataSource(sharedPreferences)
}
