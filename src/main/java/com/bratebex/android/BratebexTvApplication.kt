/*
 * Application class that, on creation, runs each injected initializer once in a fixed order, logs
 * how long that took, and logs low-memory, trim-memory and terminate callbacks. onCreate reads the
 * `initializers` field only after super.onCreate() returns. It then builds one ordered list: the
 * twelve named initializer classes first, then every other one. After that it calls
 * initialize(this) on each entry in turn.
 */
package com.bratebex.android

import app.BaseApplication

import components.ComponentAccessor

import di.AppInitializers

import initializers.EighthInitializer
import initializers.EleventhInitializer
import initializers.FifthInitializer
import initializers.FirstInitializer
import initializers.FourthInitializer
import initializers.NinthInitializer
import initializers.SeventhInitializer
import initializers.SixthInitializer
import initializers.TenthInitializer
import initializers.ThirdInitializer
import initializers.TwelfthInitializer

import injection.Injector

import javax.inject.Inject

import logging.Logger

import setup.SecondInitializer

import startup.Initializer

class BratebexTvApplication : BaseApplication() {

    /**
     * Set by field injection. Reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var initializers: AppInitializers

    /**
     * Looked up through ComponentAccessor on every access, not cached; the cast throws
     * ClassCastException if the result is not this AppComponent.
     */
    override val appComponent: AppComponent
        get() = (ComponentAccessor.get(this, AppComponent::class.java) as AppComponent)

    override fun onCreate() {
        super.onCreate()
        Logger.debug("onCreate() called", null)
        val currentTimeMillis = System.currentTimeMillis()
        val all: Iterable<Initializer> = this.initializers.initializers
        // Known initializers run first in this order, all others follow.
        val ordered = ArrayList<Initializer>()
        // firstOrNull takes only the first instance of each class. An absent class adds nothing,
        // so later ones move up: with no SecondInitializer the order starts First, Third, Fourth.
        all.firstOrNull { it is FirstInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is SecondInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is ThirdInitializer }?.let { ordered.add(it) }
        // No-op pass over all initializers.
        for (initializer in all) {
        }
        all.firstOrNull { it is FourthInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is FifthInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is SixthInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is SeventhInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is EighthInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is NinthInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is TenthInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is EleventhInitializer }?.let { ordered.add(it) }
        all.firstOrNull { it is TwelfthInitializer }?.let { ordered.add(it) }
        // Everything not yet placed is appended in the set's own iteration order. contains() uses
        // equals, so an instance already placed is not added twice, but a second instance of a
        // named class lands here.
        for (initializer in all) {
            if (!ordered.contains(initializer)) {
                ordered.add(initializer)
            }
        }
        // Runs synchronously inside onCreate; an exception from one initializer stops the rest and
        // propagates out of onCreate.
        for (initializer in ordered) {
            initializer.initialize(this)
        }
        // The elapsed milliseconds cover building the order and all initialize calls.
        Logger.debug(
            "onCreate(), after initializers() called, took:[" + (System.currentTimeMillis() - currentTimeMillis) + "]",
            null
        )
        Logger.info("--------------------onCreate---------------------")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger.debug("onLowMemory() called", null)
    }

    override fun onTerminate() {
        super.onTerminate()
        Logger.debug("onTerminate() called", null)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val str: String
        // Known levels are logged by their ComponentCallbacks2 constant names; any other level is
        // logged as its number, so 7 logs "7".
        when (level) {
            5 -> str = "TRIM_MEMORY_RUNNING_MODERATE"
            10 -> str = "TRIM_MEMORY_RUNNING_LOW"
            15 -> str = "TRIM_MEMORY_RUNNING_CRITICAL"
            20 -> str = "TRIM_MEMORY_UI_HIDDEN"
            40 -> str = "TRIM_MEMORY_BACKGROUND"
            60 -> str = "TRIM_MEMORY_MODERATE"
            80 -> str = "TRIM_MEMORY_COMPLETE"
            else -> str = level.toString()
        }
        Logger.debug(
            "onTrimMemory() called with: level = [" + str + "]", null
        )
    }

    interface AppComponent : Injector<BratebexTvApplication>
}
