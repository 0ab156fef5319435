package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.evbevia.db.EvbeViaDao;
import com.bratebex.network.features.evbevia.db.EvbeViaDatabase;

/**
 * Holds no EvbeViaDao; each get() asks the database provider and the module afresh.
 */
public final class DatabaseModule_ProvideInMemoryEvbeViaDaoFactory implements d_2 {
    private final DatabaseModule module;
    private final a_2<EvbeViaDatabase> evbeViaDatabaseProvider;

    public DatabaseModule_ProvideInMemoryEvbeViaDaoFactory(DatabaseModule module,
            a_2<EvbeViaDatabase> evbeViaDatabaseProvider) {
        this.module = module;
        this.evbeViaDatabaseProvider = evbeViaDatabaseProvider;
    }

    public static DatabaseModule_ProvideInMemoryEvbeViaDaoFactory create(DatabaseModule module,
            a_2<EvbeViaDatabase> evbeViaDatabaseProvider) {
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
        d0_2.D(dao);
        return dao;
    }

    @Override
    public EvbeViaDao get() {
        // The database is fetched before the module is called, so a failure there stops before
        // provideInMemoryEvbeViaDao runs.
        return provideInMemoryEvbeViaDao(module, evbeViaDatabaseProvider.get());
    }
}
