/*
 * Dagger factory for ProfileDatabase. On each get() it takes the Application from its provider and
 * builds the database through DatabaseModule.provideProfilesDatabase.
 */
package com.bratebex.network.core.di.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;

import com.bratebex.network.features.profile.db.ProfileDatabase;

public final class DatabaseModule_ProvideProfilesDatabaseFactory implements Factory<ProfileDatabase> {
    private final DatabaseModule module;
    /**
     * Read only inside get(), never in the constructor, so creating the factory does not touch the
     * Application.
     */
    private final Provider<Application> applicationProvider;

    public DatabaseModule_ProvideProfilesDatabaseFactory(DatabaseModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DatabaseModule_ProvideProfilesDatabaseFactory create(DatabaseModule module,
            Provider<Application> applicationProvider) {
        return new DatabaseModule_ProvideProfilesDatabaseFactory(module, applicationProvider);
    }

    public static ProfileDatabase provideProfilesDatabase(DatabaseModule instance,
            Application application) {
        ProfileDatabase database = instance.provideProfilesDatabase(application);
        // Throws if provideProfilesDatabase returned null, so neither get() nor direct callers of
        // this static method ever see null.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }

    @Override
    public ProfileDatabase get() {
        return provideProfilesDatabase(module, applicationProvider.get());
    }
}
