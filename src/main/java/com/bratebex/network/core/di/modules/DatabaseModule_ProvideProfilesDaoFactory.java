/*
 * Dagger factory for ProfileDao. Its get() asks the ProfileDatabase provider for a database and
 * passes it to DatabaseModule.provideProfilesDao through the static method, which rejects a null
 * result.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import com.bratebex.network.features.profile.db.ProfileDao;
import com.bratebex.network.features.profile.db.ProfileDatabase;

public final class DatabaseModule_ProvideProfilesDaoFactory implements Factory<ProfileDao> {
    private final DatabaseModule module;
    private final Provider<ProfileDatabase> profileDatabaseProvider;

    public DatabaseModule_ProvideProfilesDaoFactory(DatabaseModule module,
            Provider<ProfileDatabase> profileDatabaseProvider) {
        this.module = module;
        this.profileDatabaseProvider = profileDatabaseProvider;
    }

    public static DatabaseModule_ProvideProfilesDaoFactory create(DatabaseModule module,
            Provider<ProfileDatabase> profileDatabaseProvider) {
        return new DatabaseModule_ProvideProfilesDaoFactory(module, profileDatabaseProvider);
    }

    /**
     * Usable without a factory by callers that already hold a ProfileDatabase. get() goes through
     * it as well, so both paths share the null check.
     */
    public static ProfileDao provideProfilesDao(DatabaseModule instance,
            ProfileDatabase database) {
        ProfileDao dao = instance.provideProfilesDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public ProfileDao get() {
        // Nothing is cached. Two get() calls make two module calls, and whether they return the
        // same DAO depends on the module and the provider.
        return provideProfilesDao(module, profileDatabaseProvider.get());
    }
}
