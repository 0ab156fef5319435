/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.bratebex.network.features.settings.di;

public final class HiltWrapper_MultiLanguageModule {
}
