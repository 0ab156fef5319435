/*
 * Builds an index function that reads items[index] and then yields null.
 */
package app.managedevices

fun IndexedItemLookup(host: ItemHost, items: List<Any?>): (Int) -> Any? {
    return { index ->
        items[index]
        null
    }
}
