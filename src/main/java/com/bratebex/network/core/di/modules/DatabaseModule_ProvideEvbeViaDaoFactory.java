/*
 * Dagger factory that produces an EvbeViaDao. Each get() takes the database from its provider at
 * that moment and hands it to DatabaseModule.provideEvbeViaDao through the static helper.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import com.bratebex.network.features.evbevia.db.EvbeViaDao;
import com.bratebex.network.features.evbevia.db.EvbeViaDatabase;

/**
 * Separate from the in-memory DAO factory: this one calls provideEvbeViaDao, not
 * provideInMemoryEvbeViaDao.
 */
public final class DatabaseModule_ProvideEvbeViaDaoFactory implements Factory<EvbeViaDao> {
    private final DatabaseModule module;
    /**
     * Asked once per get(). The factory keeps neither the database nor the DAO, so any reuse
     * depends on this provider.
     */
    private final Provider<EvbeViaDatabase> evbeViaDatabaseProvider;

    public DatabaseModule_ProvideEvbeViaDaoFactory(DatabaseModule module,
            Provider<EvbeViaDatabase> evbeViaDatabaseProvider) {
        this.module = module;
        this.evbeViaDatabaseProvider = evbeViaDatabaseProvider;
    }

    public static DatabaseModule_ProvideEvbeViaDaoFactory create(DatabaseModule module,
            Provider<EvbeViaDatabase> evbeViaDatabaseProvider) {
        return new DatabaseModule_ProvideEvbeViaDaoFactory(module, evbeViaDatabaseProvider);
    }

    /**
     * Usable without a factory; get() goes through here, so both paths call Preconditions.checkNotNullFromProvides on every
     * returned DAO.
     */
    public static EvbeViaDao provideEvbeViaDao(DatabaseModule instance,
            EvbeViaDatabase database) {
        EvbeViaDao dao = instance.provideEvbeViaDao(database);
        // Throws if the module returned null, so callers never receive a null DAO.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public EvbeViaDao get() {
        // The provider runs before the module, so a failing database provider stops before
        // provideEvbeViaDao is reached.
        return provideEvbeViaDao(module, evbeViaDatabaseProvider.get());
    }
}
