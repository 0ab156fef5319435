package app.tvgrid

import androidx.recyclerview.widget.RecyclerView

/**
     * Listens for changes in the recyclerview state (scroll) and
     * clears the currently remembered selected program once the tv
     * grid stops scrolling
     */
    class ScrollStateListener(private val fragment: TveGridFragment) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Resets only once scrolling settles, so onResume does not jump back to a position the
            // user has scrolled away from.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.viewModel.focusedProgramIndex = -1
                fragment.viewModel.focusedChannelIndex = -1
            }
        }
    }
