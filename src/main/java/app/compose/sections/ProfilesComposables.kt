/*
 * Holds ready-made composable lambdas for four icons and one text label, kept as top-level values
 * so each is a single object for the life of the process. Two of the icon lambdas build their
 * ImageVector from path commands on first composition and keep it in a cache object's icon slot.
 * The other two draw vectors held elsewhere. Every icon passes a null contentDescription, so
 * accessibility services skip it. The text label reads its string from resources each time it
 * composes.
 */
package app.compose.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bratebex.android.R
import icons.GiftIconCache
import icons.PencilIcon
import icons.SwapHorizontalIconCache
import icons.TvIcon

/**
 * Draws the shared TvIcon.Tv vector directly, with no builder or cache slot of its own.
 */
val profileIconLambda = @Composable {
  Icon(
    imageVector = TvIcon.Tv,
    contentDescription = null)
}

val giftIconLambda = @Composable {
  // The vector is built once and stored in GiftIconCache.icon; later compositions take it from the
  // slot and skip the builder.
  Icon(
    imageVector = GiftIconCache.icon?:ImageVector.Builder(
      name = "Outlined.Gift",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f
    ).addPath(
      pathData = PathBuilder().apply {
        // Path commands in a 24 by 24 viewport. With the EvenOdd fill type set below, an area
        // enclosed by an odd number of subpaths is filled and one enclosed by an even number is
        // left empty, so nested closed subpaths show as gaps.
        moveTo(14.0f, 4.0f)
        curveTo(13.452f, 4.0f, 13.0f, 4.452f, 13.0f, 5.0f)
        verticalLineTo(6.0f)
        horizontalLineTo(15.0f)
        curveTo(15.548f, 6.0f, 16.0f, 5.548f, 16.0f, 5.0f)
        curveTo(16.0f, 4.452f, 15.548f, 4.0f, 15.0f, 4.0f)
        horizontalLineTo(14.0f)
        close()
        moveTo(11.0f, 8.0f)
        horizontalLineTo(9.0f)
        horizontalLineTo(4.0f)
        verticalLineTo(11.0f)
        horizontalLineTo(6.0f)
        horizontalLineTo(11.0f)
        verticalLineTo(8.0f)
        close()
        moveTo(6.172f, 6.0f)
        horizontalLineTo(4.0f)
        curveTo(2.895f, 6.0f, 2.0f, 6.895f, 2.0f, 8.0f)
        verticalLineTo(11.0f)
        curveTo(2.0f, 12.105f, 2.895f, 13.0f, 4.0f, 13.0f)
        lineTo(4.0f, 20.0f)
        curveTo(4.0f, 21.105f, 4.895f, 22.0f, 6.0f, 22.0f)
        horizontalLineTo(18.0f)
        curveTo(19.105f, 22.0f, 20.0f, 21.105f, 20.0f, 20.0f)
        verticalLineTo(13.0f)
        curveTo(21.105f, 13.0f, 22.0f, 12.105f, 22.0f, 11.0f)
        verticalLineTo(8.0f)
        curveTo(22.0f, 6.895f, 21.105f, 6.0f, 20.0f, 6.0f)
        horizontalLineTo(17.828f)
        curveTo(17.939f, 5.687f, 18.0f, 5.35f, 18.0f, 5.0f)
        curveTo(18.0f, 3.348f, 16.652f, 2.0f, 15.0f, 2.0f)
        horizontalLineTo(14.0f)
        curveTo(13.233f, 2.0f, 12.531f, 2.29f, 12.0f, 2.767f)
        curveTo(11.469f, 2.29f, 10.767f, 2.0f, 10.0f, 2.0f)
        horizontalLineTo(9.0f)
        curveTo(7.348f, 2.0f, 6.0f, 3.348f, 6.0f, 5.0f)
        curveTo(6.0f, 5.35f, 6.061f, 5.687f, 6.172f, 6.0f)
        close()
        moveTo(9.0f, 6.0f)
        horizontalLineTo(11.0f)
        verticalLineTo(5.0f)
        curveTo(11.0f, 4.452f, 10.548f, 4.0f, 10.0f, 4.0f)
        horizontalLineTo(9.0f)
        curveTo(8.452f, 4.0f, 8.0f, 4.452f, 8.0f, 5.0f)
        curveTo(8.0f, 5.548f, 8.452f, 6.0f, 9.0f, 6.0f)
        close()
        moveTo(13.0f, 8.0f)
        verticalLineTo(11.0f)
        horizontalLineTo(18.0f)
        horizontalLineTo(20.0f)
        verticalLineTo(8.0f)
        horizontalLineTo(15.0f)
        horizontalLineTo(13.0f)
        close()
        moveTo(11.0f, 13.0f)
        horizontalLineTo(6.0f)
        verticalLineTo(20.0f)
        horizontalLineTo(11.0f)
        verticalLineTo(13.0f)
        close()
        moveTo(13.0f, 20.0f)
        verticalLineTo(13.0f)
        horizontalLineTo(18.0f)
        verticalLineTo(20.0f)
        horizontalLineTo(13.0f)
        close()
      }.nodes,
      pathFillType = PathFillType.EvenOdd,
      fill = SolidColor(Color(0xFFF1F0FA)),
    ).build().also {
      // Once this assignment has run, the slot is no longer null and the elvis branch above is not
      // taken on later compositions.
      GiftIconCache.icon = it
    },
    contentDescription = null)
}

/**
 * The RowScope receiver means this lambda can be invoked only inside a Row content slot; the label
 * is drawn at 16 sp in bold.
 */
val logOutTextLambda: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(R.string.log_out_option),
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
  )
}

/**
 * Cached in SwapHorizontalIconCache the same way as the gift icon.
 */
val swapIconLambda: @Composable () -> Unit = {
  Icon(
    imageVector = SwapHorizontalIconCache.icon?:ImageVector.Builder(
      name = "Outlined.SwapHorizontal",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
    ).addPath(
      pathData = PathBuilder().apply {
        // Two subpaths, each started by moveTo and ended by close(), in the same 24 by 24 viewport
        // as the gift icon. Fill and pathFillType are passed by name, so their order here has no
        // effect.
        moveTo(17.586f, 9.0f)
        horizontalLineTo(4.0f)
        verticalLineTo(7.0f)
        horizontalLineTo(17.586f)
        lineTo(15.293f, 4.707f)
        lineTo(16.707f, 3.293f)
        lineTo(20.566f, 7.152f)
        curveTo(21.034f, 7.62f, 21.034f, 8.38f, 20.566f, 8.849f)
        lineTo(16.707f, 12.707f)
        lineTo(15.293f, 11.293f)
        lineTo(17.586f, 9.0f)
        close()
        moveTo(6.414f, 15.0f)
        horizontalLineTo(20.0f)
        verticalLineTo(17.0f)
        horizontalLineTo(6.414f)
        lineTo(8.707f, 19.293f)
        lineTo(7.293f, 20.707f)
        lineTo(3.434f, 16.849f)
        curveTo(2.966f, 16.38f, 2.966f, 15.62f, 3.434f, 15.151f)
        lineTo(7.293f, 11.293f)
        lineTo(8.707f, 12.707f)
        lineTo(6.414f, 15.0f)
        close()
      }.nodes,
      fill = SolidColor(Color(0xFFF1F0FA)),
      pathFillType = PathFillType.EvenOdd
    ).build().also {
      SwapHorizontalIconCache.icon = it
    },
    contentDescription = null
  )
}

/**
 * Uses the shared PencilIcon.Pencil vector, so there is no local cache slot.
 */
val alternateIconLambda: @Composable () -> Unit = {
  Icon(
    imageVector = PencilIcon.Pencil,
    contentDescription = null
  )
}
