/*
 * Checks index against items, then returns source's result for a null argument.
 */
package app.managedevices

class IndexedNoopLambda(
    private val source: NullResultLambda,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]

        return source.invoke(null)
    }
}
