/*
 * Orders products by EPG start time, ascending, placing products without a start before all
 * others; two missing starts compare equal.
 */
package app.schedule2

import com.bratebex.android.vc2.model.VPProduct

class EpgStartComparator : Comparator<VPProduct> {
    override fun compare(first: VPProduct, second: VPProduct): Int {
        if (first.epgStart == null) {
            return if (second.epgStart == null) 0 else -1
        } else if (second.epgStart == null) {
            return 1
        }
        return first.epgStart!!.compareTo(second.epgStart)
    }
}
