/*
 * Declares an empty final class for the localization country mappers module.
 */
package com.bratebex.network.features.localizationcountry.di;

public final class HiltWrapper_LocalizationCountryMappersModule {
}
