/*
 * Declares callbacks that report when a load starts, completes or fails.
 */
package app.carousel

interface FeatureBoxCallbacks {

    fun onLoadStart()

    fun onLoadComplete()

    fun onLoadError()
}
