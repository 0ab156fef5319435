/*
 * Declares an abstract Dagger module that has no bindings of its own.
 */
package com.bratebex.network.di

import dagger.Module

@Module
abstract class SharedNetworkAppModule
