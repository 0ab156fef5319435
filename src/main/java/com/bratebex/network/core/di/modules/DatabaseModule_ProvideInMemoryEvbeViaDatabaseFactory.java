package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import android.app.Application;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.evbevia.db.EvbeViaDatabase;

/**
 * Each get() calls provideInMemoryEvbeViaDatabase again; this factory keeps no database
 * between calls.
 */
public final class DatabaseModule_ProvideInMemoryEvbeViaDatabaseFactory implements d_2 {
    private final DatabaseModule module;
    private final a_2<Application> applicationProvider;

    public DatabaseModule_ProvideInMemoryEvbeViaDatabaseFactory(DatabaseModule module,
            a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DatabaseModule_ProvideInMemoryEvbeViaDatabaseFactory create(DatabaseModule module,
            a_2<Application> applicationProvider) {
        return new DatabaseModule_ProvideInMemoryEvbeViaDatabaseFactory(module, applicationProvider);
    }

    /**
     * Static path usable without a factory; the Application is passed straight to the module.
     */
    public static EvbeViaDatabase provideInMemoryEvbeViaDatabase(DatabaseModule instance,
            Application application) {
        EvbeViaDatabase database =
                instance.provideInMemoryEvbeViaDatabase(application);
        d0_2.D(database);
        return database;
    }

    @Override
    public EvbeViaDatabase get() {
        // The Application is fetched from its provider on every call, before the module runs.
        return provideInMemoryEvbeViaDatabase(module, applicationProvider.get());
    }
}
