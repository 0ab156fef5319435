/*
 * Records a viewed genre id in the view model state once, retrying compareAndSet on a fresh copy
 * so concurrent state changes are not overwritten.
 */
package app.categories

internal class GenreViewedRecorder(private val receiver: CategoriesViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        val flow = receiver.uiState
        if (!flow.value.genresViewed.contains(id)) {
            do {
                val cur = flow.value
                if (flow.compareAndSet(cur, cur.copy(genresViewed = cur.genresViewed + id))) break
            } while (true)
        }
    }
}
