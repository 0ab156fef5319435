/*
 * Dagger bindings that build the Room databases for profiles and tech notifications and hand out
 * their DAOs. Each DAO provider takes its database from the matching provider, so the singleton
 * DAOs share the singleton databases, while the in-memory pair is linked by the NamedInMemoryTech
 * qualifier.
 */
package com.bratebex.network.core.di.modules

import android.app.Application

import androidx.room.Room

import com.bratebex.network.features.profile.db.ProfileDao
import com.bratebex.network.features.profile.db.ProfileDatabase
import com.bratebex.network.features.profile.db.ProfileMigrations
import com.bratebex.network.features.evbevia.db.TECH_NOTIFICATION_MIGRATION_1_2
import com.bratebex.network.features.evbevia.db.EvbeViaDao
import com.bratebex.network.features.evbevia.db.EvbeViaDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideProfilesDatabase(application: Application): ProfileDatabase =
            Room
                .databaseBuilder(application, ProfileDatabase::class.java, "Profiles")
                .addMigrations(ProfileMigrations.MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .build()

    @Provides
    @Singleton
    fun provideProfilesDao(profileDatabase: ProfileDatabase): ProfileDao = profileDatabase.profileDao()

    @Provides
    @Singleton
    fun provideEvbeViaDatabase(application: Application): EvbeViaDatabase =
            Room
                .databaseBuilder(application, EvbeViaDatabase::class.java, "technotifications")
                .addMigrations(TECH_NOTIFICATION_MIGRATION_1_2)
                .build()

    @Provides
    @Singleton
    fun provideEvbeViaDao(evbeViaDatabase: EvbeViaDatabase): EvbeViaDao =
            evbeViaDatabase.evbeViaDao()

    /**
     * Unscoped, so each injection builds a fresh, empty database that lives only in memory.
     */
    @Provides
    @NamedInMemoryTech
    fun provideInMemoryEvbeViaDatabase(
        application: Application
    ): EvbeViaDatabase =
            Room
                .inMemoryDatabaseBuilder(application, EvbeViaDatabase::class.java)
                .build()

    /**
     * Also unscoped, so every injected DAO gets its own new in-memory database and does not see
     * rows written through another DAO.
     */
    @Provides
    @NamedInMemoryTech
    fun provideInMemoryEvbeViaDao(
        @NamedInMemoryTech evbeViaDatabase: EvbeViaDatabase
    ): EvbeViaDao = evbeViaDatabase.evbeViaDao()
}
