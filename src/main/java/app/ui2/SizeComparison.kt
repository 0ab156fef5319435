/*
 * Compares nullable ints, where null ranks below any number.
 */
package app.ui2

fun isLessThan(value: Int?, other: Int?): Boolean {
    return compareValues(value?.toDouble(), other?.toDouble()) < 0
}
