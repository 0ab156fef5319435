package com.bratebex.network.core.di.modules

import javax.inject.Qualifier

/**
 * Qualifies the in-memory technical-notification database and its DAO (DatabaseModule), which
 * hold their rows only while the process lives, apart from the file-backed "technotifications"
 * database.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NamedInMemoryTech
