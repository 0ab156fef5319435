package app.media

/**
 * Treats all elements as equal.
 */
class IntegerComparator : Comparator<Any> {
    /**
     * This always returns 0, so a stable sort keeps the input order unchanged.
     */
    override fun compare(first: Any, second: Any): Int = compareValues(0, 0)
}
