/*
 * Dagger factory that builds an EvbeViaDatabase through
 * DatabaseModule.provideInMemoryEvbeViaDatabase, fetching the Application from its provider on
 * each get().
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;

import com.bratebex.network.features.evbevia.db.EvbeViaDatabase;

/**
 * Each get() calls provideInMemoryEvbeViaDatabase again; this factory keeps no database
 * between calls.
 */
public final class DatabaseModule_ProvideInMemoryEvbeViaDatabaseFactory implements Factory<EvbeViaDatabase> {
    private final DatabaseModule module;
    /**
     * Queried on every get() rather than at construction, so the Application is needed only once a
     * database is requested.
     */
    private final Provider<Application> applicationProvider;

    public DatabaseModule_ProvideInMemoryEvbeViaDatabaseFactory(DatabaseModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DatabaseModule_ProvideInMemoryEvbeViaDatabaseFactory create(DatabaseModule module,
            Provider<Application> applicationProvider) {
        return new DatabaseModule_ProvideInMemoryEvbeViaDatabaseFactory(module, applicationProvider);
    }

    /**
     * Static, so code holding a DatabaseModule and an Application can get the database without a
     * factory; get() delegates here too.
     */
    public static EvbeViaDatabase provideInMemoryEvbeViaDatabase(DatabaseModule instance,
            Application application) {
        EvbeViaDatabase database =
                instance.provideInMemoryEvbeViaDatabase(application);
        // A null from the module becomes an exception here instead of reaching the caller.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }

    @Override
    public EvbeViaDatabase get() {
        return provideInMemoryEvbeViaDatabase(module, applicationProvider.get());
    }
}
