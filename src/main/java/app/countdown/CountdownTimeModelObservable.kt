/*
 * Holds a countdown's current and event dates together with its timer view, as a data-binding
 * observable.
 */
package app.countdown

import androidx.databinding.BaseObservable
import com.bratebex.android.vc2.view.countdowntimer.VPCountdownTimerView
import org.joda.time.DateTime

data class CountdownTimeModelObservable(
        val callback: VPCountdownTimerView,
        var currentDate: DateTime,
        val eventDate: DateTime
) : BaseObservable()
