package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import android.app.Application;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.profile.db.ProfileDatabase;

/**
 * No ProfileDatabase is stored here; each get() reaches provideProfilesDatabase again.
 */
public final class DatabaseModule_ProvideProfilesDatabaseFactory implements d_2 {
    private final DatabaseModule module;
    private final a_2<Application> applicationProvider;

    public DatabaseModule_ProvideProfilesDatabaseFactory(DatabaseModule module,
            a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DatabaseModule_ProvideProfilesDatabaseFactory create(DatabaseModule module,
            a_2<Application> applicationProvider) {
        return new DatabaseModule_ProvideProfilesDatabaseFactory(module, applicationProvider);
    }

    /**
     * Static form for callers that already hold the module and the Application; get() uses the
     * same path.
     */
    public static ProfileDatabase provideProfilesDatabase(DatabaseModule instance,
            Application application) {
        ProfileDatabase database = instance.provideProfilesDatabase(application);
        d0_2.D(database);
        return database;
    }

    @Override
    public ProfileDatabase get() {
        return provideProfilesDatabase(module, applicationProvider.get());
    }
}
