package app.blocks

import blocks.FeatureBoxGestureDetector

/**
 * Down, up and release all close the player through the adapter's fragment callback.
 */
class ContextualAdapterCallback(
        val adapter: ContextualProductAdapter
    ) : FeatureBoxGestureDetector.Callback {

        override fun onDown() {
            adapter.fragmentCallback.onPlayerClosed()
        }

        override fun onUp() {
            adapter.fragmentCallback.onPlayerClosed()
        }

        override fun onRelease() {
            adapter.fragmentCallback.onPlayerClosed()
        }
    }
