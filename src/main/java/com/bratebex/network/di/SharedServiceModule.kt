package com.bratebex.network.di

import Mg.G_2
import com.bratebex.network.features.pelvalio.PelvaLioService
import com.bratebex.network.service.BlockService
import dagger.Module
import dagger.Provides

@Module
class SharedServiceModule {

    @Provides
    fun provideBlockService(retrofit: G_2): BlockService {
        return retrofit.b(BlockService::class.java)
    }

    @Provides
    fun providePelvaLioService(retrofit: G_2): PelvaLioService {
        return retrofit.b(PelvaLioService::class.java)
    }
}
