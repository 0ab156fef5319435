/*
 * Holds mutable first and last visible positions, both starting at 0.
 */
package app.tvguide

class PositionHolder {
        @JvmField var firstVisible: Int = 0
        @JvmField var lastVisible: Int = 0
}
