package app.schedule2

import com.bratebex.android.vc2.model.VPProduct

class EpgStartComparator : Comparator<VPProduct> {
    override fun compare(p1: VPProduct, p2: VPProduct): Int {
        // A product without epgStart is ordered before one that has it.
        if (p1.epgStart == null) {
            return if (p2.epgStart == null) 0 else -1
        } else if (p2.epgStart == null) {
            return 1
        }
        return p1.epgStart!!.compareTo(p2.epgStart)
    }
}
