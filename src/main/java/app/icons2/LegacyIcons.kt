package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/** The legacy icon set; each icon is a plain 24dp shape, built on first read. */
object Legacy

private fun legacyIcon(name: String, path: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(
        name = "Legacy.$name",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).addPath(pathData = PathBuilder().apply(path).nodes, fill = SolidColor(Color.Black)).build()

// A screen on a stand.
private val channelsIcon by lazy {
    legacyIcon("Channels") {
        moveTo(2f, 4f); lineTo(22f, 4f); lineTo(22f, 17f); lineTo(2f, 17f); close()
        moveTo(8f, 19f); lineTo(16f, 19f); lineTo(16f, 21f); lineTo(8f, 21f); close()
    }
}

// A balloon on a string.
private val kidsIcon by lazy {
    legacyIcon("Kids") {
        moveTo(12f, 2f); lineTo(18f, 8f); lineTo(12f, 16f); lineTo(6f, 8f); close()
        moveTo(11f, 16f); lineTo(13f, 16f); lineTo(13f, 22f); lineTo(11f, 22f); close()
    }
}

// A film frame with a play triangle cut out.
private val moviesIcon by lazy {
    legacyIcon("Movies") {
        moveTo(2f, 5f); lineTo(22f, 5f); lineTo(22f, 19f); lineTo(2f, 19f); close()
        moveTo(10f, 9f); lineTo(10f, 15f); lineTo(15f, 12f); close()
    }
}

// Two stacked screens.
private val seriesIcon by lazy {
    legacyIcon("Series") {
        moveTo(5f, 3f); lineTo(19f, 3f); lineTo(19f, 5f); lineTo(5f, 5f); close()
        moveTo(2f, 7f); lineTo(22f, 7f); lineTo(22f, 21f); lineTo(2f, 21f); close()
    }
}

// A shopping bag.
private val storeIcon by lazy {
    legacyIcon("Store") {
        moveTo(4f, 8f); lineTo(20f, 8f); lineTo(19f, 22f); lineTo(5f, 22f); close()
        moveTo(8f, 8f); lineTo(8f, 4f); lineTo(16f, 4f); lineTo(16f, 8f); lineTo(14f, 8f); lineTo(14f, 6f); lineTo(10f, 6f); lineTo(10f, 8f); close()
    }
}

// A filled arrow pointing left.
private val backFilledIcon by lazy {
    legacyIcon("BackFilled") {
        moveTo(3f, 12f); lineTo(11f, 4f); lineTo(11f, 9f); lineTo(21f, 9f); lineTo(21f, 15f); lineTo(11f, 15f); lineTo(11f, 20f); close()
    }
}

// A wide rating badge with a cut-out bar, the mark put before an IMDb rating.
private val imdbIcon by lazy {
    legacyIcon("Imdb") {
        moveTo(1f, 7f); lineTo(23f, 7f); lineTo(23f, 17f); lineTo(1f, 17f); close()
        moveTo(4f, 10f); lineTo(4f, 14f); lineTo(6f, 14f); lineTo(6f, 10f); close()
    }
}

val Legacy.Channels: ImageVector get() = channelsIcon
val Legacy.Kids: ImageVector get() = kidsIcon
val Legacy.Movies: ImageVector get() = moviesIcon
val Legacy.Series: ImageVector get() = seriesIcon
val Legacy.Store: ImageVector get() = storeIcon
val Legacy.BackFilled: ImageVector get() = backFilledIcon
val Legacy.Imdb: ImageVector get() = imdbIcon
