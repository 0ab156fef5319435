package com.bratebex.network.core.di.modules;

import Tc.d_2;

import Vd.a_2;

import com.google.android.gms.internal.measurement.d0_2;
import com.bratebex.network.features.profile.db.ProfileDao;
import com.bratebex.network.features.profile.db.ProfileDatabase;

/**
 * Keeps no ProfileDao; every get() pulls a ProfileDatabase from its provider and calls the module
 * again.
 */
public final class DatabaseModule_ProvideProfilesDaoFactory implements d_2 {
    private final DatabaseModule module;
    private final a_2<ProfileDatabase> profileDatabaseProvider;

    public DatabaseModule_ProvideProfilesDaoFactory(DatabaseModule module,
            a_2<ProfileDatabase> profileDatabaseProvider) {
        this.module = module;
        this.profileDatabaseProvider = profileDatabaseProvider;
    }

    public static DatabaseModule_ProvideProfilesDaoFactory create(DatabaseModule module,
            a_2<ProfileDatabase> profileDatabaseProvider) {
        return new DatabaseModule_ProvideProfilesDaoFactory(module, profileDatabaseProvider);
    }

    /**
     * Callable without a factory when a DatabaseModule and a ProfileDatabase are already at hand.
     */
    public static ProfileDao provideProfilesDao(DatabaseModule instance,
            ProfileDatabase database) {
        ProfileDao dao = instance.provideProfilesDao(database);
        d0_2.D(dao);
        return dao;
    }

    @Override
    public ProfileDao get() {
        return provideProfilesDao(module, profileDatabaseProvider.get());
    }
}
