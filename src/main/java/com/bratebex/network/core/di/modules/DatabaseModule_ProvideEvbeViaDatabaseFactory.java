package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import android.app.Application;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.evbevia.db.EvbeViaDatabase;

/**
 * Counterpart of the in-memory factory; it calls provideEvbeViaDatabase instead. No database
 * is kept between get() calls.
 */
public final class DatabaseModule_ProvideEvbeViaDatabaseFactory implements d_2 {
    private final DatabaseModule module;
    private final a_2<Application> applicationProvider;

    public DatabaseModule_ProvideEvbeViaDatabaseFactory(DatabaseModule module,
            a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DatabaseModule_ProvideEvbeViaDatabaseFactory create(DatabaseModule module,
            a_2<Application> applicationProvider) {
        return new DatabaseModule_ProvideEvbeViaDatabaseFactory(module, applicationProvider);
    }

    /**
     * Static form shared with get(), so the module and d0_2.D run the same way on both paths.
     */
    public static EvbeViaDatabase provideEvbeViaDatabase(DatabaseModule instance,
            Application application) {
        EvbeViaDatabase database =
                instance.provideEvbeViaDatabase(application);
        d0_2.D(database);
        return database;
    }

    @Override
    public EvbeViaDatabase get() {
        return provideEvbeViaDatabase(module, applicationProvider.get());
    }
}
