package com.bratebex.network.core.di.modules

import javax.inject.Qualifier

/**
 * Qualifies the base URL string of the shared network API that the shared Retrofit instances are
 * built on.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class URLBaseAPI
