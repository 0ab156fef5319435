/*
 * Declares an empty abstract class with no members in this feature's dependency injection package.
 */
package com.bratebex.network.features.localizationcountry.di

abstract class LocalizationCountrySuiteModule
