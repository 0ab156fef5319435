/*
 * Forwards every press event from the feature-box touch listener (start, cancel and release alike)
 * to the adapter's fragment callback as one onPlayerClosed call.
 */
package app.blocks

import app.productpage.FeatureBoxTouchListener

class ContextualAdapterCallback(
        val adapter: ContextualProductAdapter
    ) : FeatureBoxTouchListener.Callback {

        override fun onPressStart() {
            adapter.fragmentCallback.onPlayerClosed()
        }

        override fun onPressCancel() {
            adapter.fragmentCallback.onPlayerClosed()
        }

        override fun onRelease() {
            adapter.fragmentCallback.onPlayerClosed()
        }
    }
