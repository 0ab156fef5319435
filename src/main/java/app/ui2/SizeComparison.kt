package app.ui2

/**
 * Null sorts before any number, so isLessThan(null, 0) is true.
 */
fun isLessThan(v2: Int?, v1: Int?): Boolean {
    return compareValues(v2?.toDouble(), v1?.toDouble()) < 0
}
