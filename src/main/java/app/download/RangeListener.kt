/*
 * Listener that receives two Int bounds, first and last, whenever a range changes.
 */
package app.download

interface RangeListener {
    fun onRangeChanged(first: Int, last: Int)
}
