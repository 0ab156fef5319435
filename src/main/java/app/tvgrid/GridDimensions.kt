package app.tvgrid

/**
 * Contract for grid dimension handling.
 */
internal interface GridDimensions {
    fun getPadding(): Int
    fun getSpacing(): Int
    fun getColumnWidth(): Int
    fun getRowCount(): Int
}
