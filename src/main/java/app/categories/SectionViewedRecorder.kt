/*
 * Adds a viewed section id to the state's sectionsViewed set. The upfront check skips ids already
 * present, and the compareAndSet loop retries until its copy is applied.
 */
package app.categories

internal class SectionViewedRecorder(private val receiver: CategoriesViewModel) : (String) -> Unit {
    override fun invoke(id: String) {
        val flow = receiver.uiState
        if (!flow.value.sectionsViewed.contains(id)) {
            do {
                val cur = flow.value
                if (flow.compareAndSet(cur, cur.copy(sectionsViewed = cur.sectionsViewed + id))) break
            } while (true)
        }
    }
}
