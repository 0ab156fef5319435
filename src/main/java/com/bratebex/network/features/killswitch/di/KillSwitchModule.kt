/*
 * Dagger bindings that build the kill-switch Retrofit service from the injected Retrofit and wrap
 * it in KillSwitchRepositoryImpl, so consumers get only the KillSwitchRepository interface.
 */
package com.bratebex.network.features.killswitch.di

import com.bratebex.network.features.killswitch.data.apis.KillSwitchService
import com.bratebex.network.features.killswitch.data.repositories.KillSwitchRepository
import com.bratebex.network.features.killswitch.data.repositories.KillSwitchRepositoryImpl
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class KillSwitchModule {

    @Provides
    fun provideKillSwitchApi(retrofit: Retrofit): KillSwitchService =
        retrofit.create(KillSwitchService::class.java)

    /**
     * No scope annotation is present, so Dagger creates a new repository for each injection.
     */
    @Provides
    fun provideKillSwitchRepository(killSwitchApi: KillSwitchService): KillSwitchRepository =
        KillSwitchRepositoryImpl(killSwitchApi)
}
