package app.managedevices

import ui.model.ProductUiModel

class EventMapper(private val id: Int) : (Any) -> Any {

    /**
     * Id 0 only checks that value is a ScreenEvent and yields Unit; any other id returns
     * the product's id.
     */
    override fun invoke(value: Any): Any = when (id) {
        0 -> {
            value as ScreenEvent
            Unit
        }
        else -> (value as ProductUiModel).id
    }
}
