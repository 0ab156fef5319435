package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.evbevia.db.EvbeViaDao;
import com.bratebex.network.features.evbevia.db.EvbeViaDatabase;

/**
 * Separate from the in-memory DAO factory: this one calls provideEvbeViaDao, not
 * provideInMemoryEvbeViaDao.
 */
public final class DatabaseModule_ProvideEvbeViaDaoFactory implements d_2 {
    private final DatabaseModule module;
    private final a_2<EvbeViaDatabase> evbeViaDatabaseProvider;

    public DatabaseModule_ProvideEvbeViaDaoFactory(DatabaseModule module,
            a_2<EvbeViaDatabase> evbeViaDatabaseProvider) {
        this.module = module;
        this.evbeViaDatabaseProvider = evbeViaDatabaseProvider;
    }

    public static DatabaseModule_ProvideEvbeViaDaoFactory create(DatabaseModule module,
            a_2<EvbeViaDatabase> evbeViaDatabaseProvider) {
        return new DatabaseModule_ProvideEvbeViaDaoFactory(module, evbeViaDatabaseProvider);
    }

    /**
     * Usable without a factory; get() goes through here, so both paths call d0_2.D on every
     * returned DAO.
     */
    public static EvbeViaDao provideEvbeViaDao(DatabaseModule instance,
            EvbeViaDatabase database) {
        EvbeViaDao dao = instance.provideEvbeViaDao(database);
        d0_2.D(dao);
        return dao;
    }

    @Override
    public EvbeViaDao get() {
        // The database provider is read on every call; this class caches nothing.
        return provideEvbeViaDao(module, evbeViaDatabaseProvider.get());
    }
}
