package app.tvguide

/**
 * Both bounds start at 0 until they are assigned.
 */
class PositionHolder {
        var firstVisible: Int = 0
        var lastVisible: Int = 0
}
