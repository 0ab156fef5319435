/*
 * Collects sport products that share one hour slot, and VPSportEventModel.getHoursForDay uses
 * VPDayAndHourPredicate to find each product's slot by day of year and hour. The slot's start time
 * and hour come from the first added product's epgEndTime, so addProduct must run before startTime
 * or hour is read.
 */
package com.bratebex.android.vc2.model.sport

import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import org.joda.time.DateTime
import org.joda.time.Interval

class VPScheduleHourModel {

    private val sportProducts = ArrayList<VPSportProduct>()

    fun addProduct(sportProduct: VPSportProduct) {
        sportProducts.add(sportProduct)
    }

    val hour: Int
        get() {
            // A slot with no start time reports hour 0.
            return startTime?.hourOfDay?:0
        }

    val startTime: DateTime?
        get() {
            return sportProducts[0].epgEndTime
        }

    fun hasLiveContent(): Boolean {
        for (sportProduct in sportProducts) {
            if (!sportProduct.isTaped() &&
                    Interval(sportProduct.epgEndTime, sportProduct.epgStartTime).contains(DateTime.now())) {
                return true
            }
        }
        return false
    }

    class VPDayAndHourPredicate(private val selectedTime: DateTime?) : Function1<VPScheduleHourModel, Boolean> {

        override operator fun invoke(model: VPScheduleHourModel): Boolean {
            // A null selected time never matches, so callers searching with it always get a new
            // slot.
            if (selectedTime == null) return false
            val startTime = model.startTime?:return false
            return startTime.dayOfYear == selectedTime.dayOfYear && startTime.hourOfDay == selectedTime.hourOfDay
        }

    }
}
