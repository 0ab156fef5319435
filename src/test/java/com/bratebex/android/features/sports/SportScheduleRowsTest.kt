/*
 * Turns one day of sport schedule data into Leanback adapter rows and checks the row kinds and
 * each event's position. It then binds a single event through SportScheduleProgramPresenter and
 * watches the adapter's change notifications during one refresh pass. Only the bound event is
 * expected to be reported, with the time-update payload.
 */
package com.bratebex.android.features.sports

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ObjectAdapter
import androidx.test.core.app.ApplicationProvider
import com.bratebex.android.features.sports.adapters.SportScheduleRowsAdapter
import com.bratebex.android.features.sports.view.mapToSportsAdapterModel
import com.bratebex.network.dto.Epg
import com.bratebex.network.dto.SportScheduleData
import com.bratebex.network.dto.VPContent
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPSystem
import items.SportHeader
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presenters.SportScheduleProgramPresenter
import rows.SportFooter
import rows.SportSection

/**
 * TV sports schedule: events grouped under day and hour headings, and the periodic
 * refresh that redraws the time of exactly the events on screen.
 */
@RunWith(RobolectricTestRunner::class)
class SportScheduleRowsTest {

    /**
     * The guid doubles as the title, and the EPG window runs two hours from start; every other
     * constructor slot is null, zero or a default.
     */
    private fun event(guid: String, start: DateTime) = VPProduct(
        null, VPProduct.ProductType.SPORT, null, VPContent(title = guid), null,
        Epg(start, start.plusHours(2)), VPSystem().apply { this.guid = guid }, null, null, null, 0, null,
    )

    @Test
    fun onlyTheEventsOnScreenGetTheirTimeRedrawn() {
        val day = DateTime(2026, 12, 16, 0, 0)
        val first = event("a", day.plusHours(18))
        val second = event("b", day.plusHours(18).plusMinutes(30))
        val third = event("c", day.plusHours(20))
        val rows = listOf(
            SportScheduleData(day.dayOfYear, mapOf(18 to listOf(first, second), 20 to listOf(third)))
        ).mapToSportsAdapterModel()
        // One day becomes a day header, then one section per hour key followed by that hour's
        // events, then a footer. Hours 18 and 20 therefore give two sections around three event
        // rows.
        assertEquals(
            listOf(SportHeader::class, SportSection::class, VPProduct::class, VPProduct::class, SportSection::class, VPProduct::class, SportFooter::class),
            rows.map { it::class },
        )
        // Positions count events across sections, not adapter rows: the events are 0, 1 and 2,
        // while their adapter indices are 2, 3 and 5.
        assertEquals(listOf(0, 1, 2), listOf(first.position, second.position, third.position))

        val presenter = SportScheduleProgramPresenter()
        val adapter = SportScheduleRowsAdapter(ClassPresenterSelector().apply { addClassPresenter(VPProduct::class.java, presenter) })
        adapter.addAll(0, rows)
        // Only the second event is bound to a view.
        val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.leanback.R.style.Theme_Leanback))
        // The test treats a presenter bind as the event being on screen; no RecyclerView or layout
        // pass is involved.
        presenter.onBindViewHolder(presenter.onCreateViewHolder(parent), second)

        val changed = mutableListOf<Pair<Int, Any?>>()
        // Records the start index and payload of every range change the adapter announces from
        // here on.
        adapter.registerObserver(object : ObjectAdapter.DataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                changed += positionStart to payload
            }
        })
        // run() performs one refresh pass synchronously on the test thread.
        adapter.run()
        // The second event sits at adapter index 3, so a single change at 3 is expected; the
        // unbound events at 2 and 5 must produce none.
        assertEquals(listOf(3 to "PAYLOAD_TIME_UPDATE"), changed)
        // Releases the adapter once the check is done.
        adapter.destroy()
    }
}
