package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import com.bratebex.network.features.evbevia.db.EvbeViaDao;
import com.bratebex.network.features.evbevia.db.EvbeViaDatabase;

/**
 * Holds no EvbeViaDao; each get() asks the database provider and the module afresh.
 */
public final class DatabaseModule_ProvideInMemoryEvbeViaDaoFactory implements Factory<EvbeViaDao> {
    private final DatabaseModule module;
    private final Provider<EvbeViaDatabase> evbeViaDatabaseProvider;

    public DatabaseModule_ProvideInMemoryEvbeViaDaoFactory(DatabaseModule module,
            Provider<EvbeViaDatabase> evbeViaDatabaseProvider) {
        this.module = module;
        this.evbeViaDatabaseProvider = evbeViaDatabaseProvider;
    }

    public static DatabaseModule_ProvideInMemoryEvbeViaDaoFactory create(DatabaseModule module,
            Provider<EvbeViaDatabase> evbeViaDatabaseProvider) {
        return new DatabaseModule_ProvideInMemoryEvbeViaDaoFactory(module, evbeViaDatabaseProvider);
    }

    /**
     * Static, so callers holding a DatabaseModule and a EvbeViaDatabase can build the DAO
     * without a factory or provider.
     */
    public static EvbeViaDao provideInMemoryEvbeViaDao(DatabaseModule instance,
            EvbeViaDatabase database) {
        EvbeViaDao dao =
                instance.provideInMemoryEvbeViaDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public EvbeViaDao get() {
        // The database is fetched before the module is called, so a failure there stops before
        // provideInMemoryEvbeViaDao runs.
        return provideInMemoryEvbeViaDao(module, evbeViaDatabaseProvider.get());
    }
}
