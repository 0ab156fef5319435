/*
 * Shows a live countdown by splitting the gap between a model's event and current timestamps into
 * days, hours, minutes and seconds texts. Each setter and each observable callback ORs a bit into
 * mDirtyFlags under the object lock and then asks for a rebind. executeBindings copies and clears
 * those bits, then recomputes only the texts and visibilities whose bits are set. invalidateAll
 * sets 0x40, which every mask contains, so the next pass rewrites everything. When the seconds
 * value turns negative, the same pass also acts on the model's callback and cancels its timerJob.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bratebex.android.R
import app.animation.HeightAnimation
import app.countdown.CountdownTimeModelObservable

class CountdownBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
    countdownMinuteTextview: TextView,
    countdownDayTextview: TextView,
    countdownDaysLabelTextview: TextView,
    countdownDelimiter1: TextView,
    countdownDelimiter2: TextView,
    countdownDelimiter3: TextView,
    countdownHourTextview: TextView,
    countdownHoursLabelTextview: TextView
) : CountdownBinding(
    bindingComponent,
    root,
    countdownMinuteTextview,
    countdownDayTextview,
    countdownDaysLabelTextview,
    countdownDelimiter1,
    countdownDelimiter2,
    countdownDelimiter3,
    countdownHourTextview,
    countdownHoursLabelTextview
) {
    /**
     * Pending-change bits. 0x1 is the model object and 0x2 is countdownText. 0x4, 0x8, 0x10 and
     * 0x20 are the model's fields 12, 36, 59 and 86, and 0x40 is a full invalidation. Bits 0x80 to
     * 0x400 are only added to the local copy in executeBindings. Every read and write is inside
     * synchronized(this), so a bit set after a pass takes its snapshot is kept for the next pass.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    override fun setCountdownText(value: String?) {
        this.countdownText = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    public override fun setCountdownModel(value: CountdownTimeModelObservable?) {
        // Registering under local id 0 routes the model's property changes to onFieldChange(0,
        // ...), and passing null drops the earlier registration.
        updateRegistration(0, value)
        this.countdownModel = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // Flags are copied and cleared in one locked step, and the rest of the pass works on the
        // copy, so changes arriving mid-pass trigger another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val countdownModel = this.countdownModel
        val countdownText = this.countdownText
        val hoursString: String?
        val minutesString: String?
        val daysString: String?
        val secondsString: String?
        var countdownTimeDaysNumber: Boolean
        // 0x7d is every model-related bit plus 0x40, so countdownText alone skips this block. Each
        // part has its own mask: hours 0x49, minutes 0x51, days 0x45 and seconds 0x61, each being
        // its field bit plus 0x1 and 0x40. Worked example: a gap of 93,784,000 ms gives days "1",
        // hours 26 % 24 = "02", minutes 1563 % 60 = "03" and seconds 93784 % 60 = "04".
        if ((dirtyFlags and 0x7dL) != 0L) {
            hoursString = if ((dirtyFlags and 0x49L) != 0L && countdownModel != null) {
                String.format("%02d", (countdownModel.eventDate.millis - countdownModel.currentDate.millis) / 3600000 % 24)
            } else null
            minutesString = if ((dirtyFlags and 0x51L) != 0L && countdownModel != null) {
                String.format("%02d", (countdownModel.eventDate.millis - countdownModel.currentDate.millis) / 60000 % 60)
            } else null
            if ((dirtyFlags and 0x45L) != 0L) {
                daysString = if (countdownModel != null) {
                    ((countdownModel.eventDate.millis - countdownModel.currentDate.millis) / 86400000).toString()
                } else null
                countdownTimeDaysNumber = daysString != null
                if ((dirtyFlags and 0x45L) != 0L) {
                    // Records whether a day count exists (0x400) or not (0x200), so the visibility
                    // step parses daysString only when it is non-null.
                    dirtyFlags = dirtyFlags or (if (countdownTimeDaysNumber) 0x400L else 0x200L)
                }
            } else {
                countdownTimeDaysNumber = false
                daysString = null
            }
            if ((dirtyFlags and 0x61L) != 0L && countdownModel != null) {
                val seconds = (countdownModel.eventDate.millis - countdownModel.currentDate.millis) / 1000 % 60
                // Long division truncates toward zero. A gap of -1500 ms gives -1 and enters this
                // branch, while -500 ms gives 0 and is simply shown as "00".
                if (seconds < 0L) {
                    // The countdown has run out: unlock playback for rented products, otherwise collapse the view
                    val countdownTimeView = countdownModel.callback
                    val model = countdownTimeView.pageModel
                    if (model.product.productUserData.isRented) {
                        model.notifyChange(64)
                        model.setPlayable(true)
                        countdownTimeView.binding?.root?.setVisibility(View.GONE)
                    } else {
                        val root = countdownTimeView.binding?.root
                        if (root != null) {
                            val anim = HeightAnimation()
                            anim.view = root
                            anim.startHeight = root.height
                            anim.duration = 250
                            anim.interpolator = AccelerateDecelerateInterpolator()
                            root.startAnimation(anim)
                        }
                    }
                    // After the expiry handling, timerJob is cancelled when present and the
                    // seconds view shows "00".
                    countdownTimeView.timerJob?.cancel(null)
                    secondsString = String.format("%02d", 0)
                } else {
                    secondsString = String.format("%02d", seconds)
                }
            } else {
                secondsString = null
            }
        } else {
            secondsString = null
            hoursString = null
            minutesString = null
            daysString = null
            countdownTimeDaysNumber = false
        }
        var daysVisibility: Int
        // This is reached only through 0x400, so daysString here is a non-null whole number. For
        // example, a one-hour gap gives "0" and GONE, while a two-day gap gives "2" and VISIBLE.
        if ((dirtyFlags and 0x400L) != 0L) {
            val zeroDays = Integer.parseInt(daysString) == 0
            if ((dirtyFlags and 0x400L) != 0L) {
                dirtyFlags = dirtyFlags or (if (zeroDays) 0x100L else 0x80L)
            }
            daysVisibility = if (zeroDays) View.GONE else View.VISIBLE
        } else {
            daysVisibility = 0
        }
        // The value 0 equals View.VISIBLE. When the day part was recomputed without a model, the
        // day views are hidden. When no day bit is set, the value is unused because the block
        // below is skipped.
        if ((dirtyFlags and 0x45L) != 0L) {
            if (!countdownTimeDaysNumber) {
                daysVisibility = View.GONE
            }
        } else {
            daysVisibility = 0
        }
        if ((dirtyFlags and 0x45L) != 0L) {
            // The day count and one shared visibility are applied to these three views together.
            TextViewBindingAdapter.setText(countdownMinuteTextview, daysString)
            countdownMinuteTextview.setVisibility(daysVisibility)
            countdownDayTextview.setVisibility(daysVisibility)
            countdownDaysLabelTextview.setVisibility(daysVisibility)
        }
        if ((dirtyFlags and 0x42L) != 0L) {
            // The same countdownText is written into three views whenever it changes or a full
            // invalidation is pending.
            TextViewBindingAdapter.setText(countdownDaysLabelTextview, countdownText)
            TextViewBindingAdapter.setText(countdownDelimiter1, countdownText)
            TextViewBindingAdapter.setText(countdownDelimiter2, countdownText)
        }
        if ((dirtyFlags and 0x49L) != 0L) {
            TextViewBindingAdapter.setText(countdownDelimiter3, hoursString)
        }
        if ((dirtyFlags and 0x51L) != 0L) {
            TextViewBindingAdapter.setText(countdownHourTextview, minutesString)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            TextViewBindingAdapter.setText(countdownHoursLabelTextview, secondsString)
        }
    }

    /**
     * Reports true while any bit is waiting, including one set after the last pass.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces the flags instead of ORing them, and 0x40 is in every mask, so the
            // next pass rewrites all views.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Turns the id of the model field that changed into its own dirty bit, where fieldId 0 (the
     * whole object) maps to 0x1, which every model mask contains. Any other id returns false, so
     * no rebind follows.
     */
    private fun onChangeCountdownModel(variable: CountdownTimeModelObservable?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        if (fieldId == 12) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        if (fieldId == 36) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        if (fieldId == 59) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        if (fieldId == 86) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Only the model is registered, under local id 0, so any other local id is ignored.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeCountdownModel(`object` as CountdownTimeModelObservable?, fieldId)
            }
        }
        return false
    }

    /**
     * Variable id 60 goes to setCountdownModel and 13 goes to setCountdownText. Any other id
     * leaves the binding untouched and returns false.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            60 -> {
                setCountdownModel(variable as CountdownTimeModelObservable?)
            }
            13 -> {
                setCountdownText(variable as String?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.countdown_hours_label_textview, 9)
            put(R.id.countdown_minutes_label_textview, 10)
            put(R.id.countdown_seconds_label_textview, 11)
        }
    }
}
