package lists

object ListUtils {
    /** The last element; throws NoSuchElementException for an empty list. */
    fun <T> lastOf(list: List<T>): T = list.last()
}
