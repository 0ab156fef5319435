/*
 * Routes each sports product action to one callback. Watch live calls onFirst, share calls
 * onSecond, and start from beginning calls onThird.
 */
package product.ui

class ResultDispatcher(
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val onThird: () -> Unit,
) : Function1<SportsProductAction, Unit> {
    override fun invoke(action: SportsProductAction) {
        when (action) {
            is SportsProductAction.WatchLiveAction -> {
                onFirst()
            }
            is SportsProductAction.ShareAction -> {
                onSecond()
            }
            is SportsProductAction.StartFromBeginningAction -> {
                onThird()
            }
        }
    }
}
