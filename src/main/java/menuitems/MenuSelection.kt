package menuitems

/** The home menu entry the TV home chose to open on. */
object MenuSelection {
    var selectedItemId: Long? = null
}
