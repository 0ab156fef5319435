/*
 * Turns a VPProduct into display values for one live-schedule row or header: link, titles,
 * formatted start and end text, airing and header flags as "true"/"false" strings, and a
 * percentage of elapsed time.
 */
package app.schedule2

import app.injection.ProductDateFormatter
import app.injection.ProductDateFormatter.FormatStyle.LIVE_SCHEDULE_HEADER
import app.injection.ProductDateFormatter.FormatStyle.LIVE_SCHEDULE_LIST_ROW
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.originalTitle

class ScheduleRowData(product: VPProduct, isHeader: Boolean) {

    @JvmField
    var href: String = product.link.href

    @JvmField
    var title: String = product.title

    @JvmField
    var originalTitle: String? = product.originalTitle

    @JvmField
    var startText: String =
        ProductDateFormatter.getInstance().format(if (isHeader) LIVE_SCHEDULE_HEADER else LIVE_SCHEDULE_LIST_ROW, product.epgStart)

    @JvmField
    var airing: String = run {
        val epgStart = product.epgStart
        val epgEnd = product.epgEnd
        // A null start gives "false"; a null end counts as still airing once the start has passed.
        if (epgStart?.isBeforeNow == true && (epgEnd == null || epgEnd.isAfterNow)) "true" else "false"
    }

    @JvmField
    var header = if (isHeader) "true" else "false"

    @JvmField
    var endText: String = ProductDateFormatter.getInstance().format(LIVE_SCHEDULE_LIST_ROW, product.epgEnd)

    @JvmField
    var progress: Int?

    init {
        // Calculate how much time of event is already passed
        val epgStart = product.epgStart
        val epgEnd = product.epgEnd
        // Worked example: start 10:00, end 11:00, now 10:15 gives duration 3,600,000 ms, played
        // 900,000 ms, progress 25.
        progress = if (epgEnd != null && epgStart != null) {
            val duration = (epgEnd.millis - epgStart.millis).toFloat()
            val played = (System.currentTimeMillis() - epgStart.millis).toFloat()
            (played / duration * 100).toInt()
        } else {
            // A missing start or end gives 0.
            0
        }
    }
}
