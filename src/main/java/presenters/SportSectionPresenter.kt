package presenters

import rows.SportSection

/**
 * An hour heading of the sports schedule: the hour, as "HH:mm".
 */
class SportSectionPresenter : SportTextRowPresenter(18f) {
    override fun text(item: Any?): CharSequence = (item as SportSection).time.toString("HH:mm")
}
