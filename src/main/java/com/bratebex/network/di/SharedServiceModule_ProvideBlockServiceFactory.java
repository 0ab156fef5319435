package com.bratebex.network.di;

import rest.RetrofitClient;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.service.BlockService;

/**
 * Every get() resolves the RetrofitClient provider and asks the module again. Whether the same
 * BlockService comes back is up to SharedServiceModule.
 */
public final class SharedServiceModule_ProvideBlockServiceFactory implements Factory {
    private final SharedServiceModule module;
    private final Provider<RetrofitClient> retrofitProvider;

    public SharedServiceModule_ProvideBlockServiceFactory(SharedServiceModule module, Provider<RetrofitClient> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SharedServiceModule_ProvideBlockServiceFactory create(SharedServiceModule module, Provider<RetrofitClient> retrofitProvider) {
        return new SharedServiceModule_ProvideBlockServiceFactory(module, retrofitProvider);
    }

    @Override
    public BlockService get() {
        return provideBlockService(this.module, this.retrofitProvider.get());
    }

    /**
     * Static so the service can be obtained from a module and client without building this
     * factory.
     */
    public static BlockService provideBlockService(SharedServiceModule module, RetrofitClient retrofit) {
        BlockService blockService = module.provideBlockService(retrofit);
        d0_2.D(blockService);
        return blockService;
    }
}
