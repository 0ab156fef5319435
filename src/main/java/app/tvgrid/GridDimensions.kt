package app.tvgrid

/**
 * Contract for grid dimension handling.
 */
interface GridDimensions {
    val padding: Int
    val spacing: Int
    val columnWidth: Int
    val rowCount: Int
}
