package category

import grid.GridConfig

/** The grid of a TV category page. */
class CategoryGridPresenter(numberOfColumns: Int, zoomFactor: Int?, useFocusDimmer: Boolean?) :
    GridConfig(numberOfColumns, zoomFactor, useFocusDimmer)
