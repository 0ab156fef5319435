/*
 * Runs one of three deferred actions chosen by kind, each casting payload to the type that action
 * needs. Kind 0 maps a traffic DTO into TrafficData and sends it as an INCOMING_LINK event,
 * returning Unit. Kind 1 returns the fragment's activity, and any other kind returns the
 * remaining-time TextView found in the seek bar. A payload that does not match its kind throws
 * ClassCastException when invoked.
 */
package app.executor

import android.widget.TextView

import com.bratebex.android.vc2.view.VPCastEventSeekBar
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingTrafficDataDto
import com.bratebex.tracking.network.model.TrafficData

import app.resources.ViewIds

import product.ui.ProductFragment

class TrackingSupplier(private val payload: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val engine = TrackingFacade.trackingEngine
                val event = VPTrackingEvent.INCOMING_LINK
                val dto = payload as VPTrackingTrafficDataDto
                val campaignDto = dto.campaignDto
                // Each nested DTO that is null becomes a null part of TrafficData rather than an
                // empty object.
                val campaign = if (campaignDto != null) {
                    TrafficData.Campaign(
                        campaignDto.source,
                        campaignDto.medium,
                        campaignDto.campaign,
                        campaignDto.term,
                        campaignDto.content,
                        campaignDto.eidr,
                        campaignDto.promotion
                    )
                } else null
                val partnerDto = dto.partnerDto
                val partner = if (partnerDto != null) {
                    TrafficData.Partner(partnerDto.name, partnerDto.id)
                } else null
                val parametersDto = dto.parametersDto
                val parameters = if (parametersDto != null) {
                    // Every parameter becomes a key-value pair, keeping the list's order.
                    parametersDto.map { parameterDto ->
                        TrafficData.Parameter(parameterDto.key, parameterDto.value)
                    }
                } else null
                val referrerDto = dto.referrerDto
                val referrer = if (referrerDto != null) {
                    TrafficData.Referrer(referrerDto.hostname, referrerDto.path)
                } else null

                engine.trackEvent(
                    event,
                    listOf(
                        TrafficData(campaign, partner, parameters, referrer)
                    )
                )
                return Unit
            }

            1 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                val activity = (payload as ProductFragment).requireActivity()
                return activity
            }

            else -> {
                val seekBar = payload as VPCastEventSeekBar
                val id = ViewIds.seek_bar_remaining_time_tv
                // Returns null if the seek bar holds no view with this id.
                val v = seekBar.findViewById<TextView>(id)
                return v
            }
        }
    }
}
