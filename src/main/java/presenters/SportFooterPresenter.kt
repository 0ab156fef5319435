package presenters

/**
 * The empty row that ends the sports schedule, so the last event can scroll up.
 */
class SportFooterPresenter : SportTextRowPresenter(18f) {
    override fun text(item: Any?): CharSequence = ""
}
