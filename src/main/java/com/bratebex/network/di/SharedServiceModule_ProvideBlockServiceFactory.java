/*
 * Dagger factory that supplies BlockService by handing a Retrofit instance to
 * SharedServiceModule.provideBlockService. Both get() and the static provideBlockService go
 * through the same null check, so a module method that returns null makes either path throw rather
 * than pass null into the graph.
 */
package com.bratebex.network.di;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.bratebex.network.service.BlockService;

/**
 * Every get() resolves the Retrofit provider and asks the module again. Whether the same
 * BlockService comes back is up to SharedServiceModule.
 */
public final class SharedServiceModule_ProvideBlockServiceFactory implements Factory {
    private final SharedServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public SharedServiceModule_ProvideBlockServiceFactory(SharedServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SharedServiceModule_ProvideBlockServiceFactory create(SharedServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new SharedServiceModule_ProvideBlockServiceFactory(module, retrofitProvider);
    }

    @Override
    public BlockService get() {
        return provideBlockService(this.module, this.retrofitProvider.get());
    }

    /**
     * Static entry for a caller that already has the module and a Retrofit; it never touches
     * retrofitProvider.
     */
    public static BlockService provideBlockService(SharedServiceModule module, Retrofit retrofit) {
        BlockService blockService = module.provideBlockService(retrofit);
        dagger.internal.Preconditions.checkNotNullFromProvides(blockService);
        return blockService;
    }
}
