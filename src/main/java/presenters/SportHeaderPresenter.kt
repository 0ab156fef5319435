package presenters

import items.SportHeader

/**
 * The day heading of the sports schedule: the weekday and date.
 */
class SportHeaderPresenter : SportTextRowPresenter(22f) {
    override fun text(item: Any?): CharSequence = (item as SportHeader).date.toString("EEEE d MMMM")
}
