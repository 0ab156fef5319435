package app.productpage

/** Where to scroll on a block depending on its styling and position */
enum class ScrollStrategy {
    /**
     * findScrollPosition maps LEFT to index 0 and RIGHT to the last index.
     */
    LEFT, RIGHT, CURRENTLY_LIVE_OR_LAST_PLAYABLE
}
