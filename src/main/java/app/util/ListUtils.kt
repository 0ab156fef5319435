package app.util

/**
 * List helpers for the TV guide rows.
 */
object ListUtils {
    /**
     * Index of the first item for which the predicate returns true, or -1 when none does or the
     * list is null.
     */
    @JvmStatic
    fun <T> findIndexOf(list: List<T>?, predicate: (T) -> Any?): Int {
        if (list == null) return -1
        return list.indexOfFirst { predicate(it) == true }
    }

    /**
     * A new ArrayList holding the items of the list, in order.
     */
    @JvmStatic
    fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)
}
