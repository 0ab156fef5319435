package app.compose.sections

/** An entry of the profiles grid: a profile, or the tile that adds one. */
sealed interface GridItem
