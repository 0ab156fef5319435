/*
 * Supplies Dagger with Retrofit-generated implementations of two service interfaces, each built
 * from the injected Retrofit instance.
 */
package com.bratebex.network.di

import retrofit2.Retrofit
import com.bratebex.network.features.pelvalio.PelvaLioService
import com.bratebex.network.service.BlockService
import dagger.Module
import dagger.Provides

@Module
class SharedServiceModule {

    @Provides
    fun provideBlockService(retrofit: Retrofit): BlockService {
        // With no scope annotation, Dagger calls this again for each injection.
        return retrofit.create(BlockService::class.java)
    }

    @Provides
    fun providePelvaLioService(retrofit: Retrofit): PelvaLioService {
        return retrofit.create(PelvaLioService::class.java)
    }
}
