package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;

import com.bratebex.network.features.evbevia.db.EvbeViaDatabase;

/**
 * Counterpart of the in-memory factory; it calls provideEvbeViaDatabase instead. No database
 * is kept between get() calls.
 */
public final class DatabaseModule_ProvideEvbeViaDatabaseFactory implements Factory<EvbeViaDatabase> {
    private final DatabaseModule module;
    private final Provider<Application> applicationProvider;

    public DatabaseModule_ProvideEvbeViaDatabaseFactory(DatabaseModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DatabaseModule_ProvideEvbeViaDatabaseFactory create(DatabaseModule module,
            Provider<Application> applicationProvider) {
        return new DatabaseModule_ProvideEvbeViaDatabaseFactory(module, applicationProvider);
    }

    /**
     * Static form shared with get(), so the module and Preconditions.checkNotNullFromProvides run the same way on both paths.
     */
    public static EvbeViaDatabase provideEvbeViaDatabase(DatabaseModule instance,
            Application application) {
        EvbeViaDatabase database =
                instance.provideEvbeViaDatabase(application);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }

    @Override
    public EvbeViaDatabase get() {
        return provideEvbeViaDatabase(module, applicationProvider.get());
    }
}
