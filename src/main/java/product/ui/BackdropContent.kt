/*
 * Arranges a sports product backdrop inside a ConstraintLayout scope. A hero image is pinned to
 * the top with a progress bar under it. Above the progress bar sit a logo/title block and the
 * user-action row, with a metadata block over that row. All five references come from one
 * createRefs call before any child is placed, because the children constrain against sibling
 * references. Taps in the action row go straight to onAction.
 */
package product.ui

import app.image.ImageLayout
import app.image.ImageUrlBuilder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.injection.formatTime
import logintv.isTablet
import org.joda.time.DateTime

@Composable
fun BackdropContent(
    scope: ConstraintLayoutScope,
    params: ProductUIModel,
    onAction: (SportsProductAction) -> Unit,
    backgroundColor: Color,
) {
    val references = scope.createRefs()
    val backdrop = references.component1()
    val logo = references.component2()
    val progressRef = references.component3()
    val userActions = references.component4()
    val metadata = references.component5()
    val context = LocalContext.current
    // This is keyed on params, background colour and context, so later changes to them are
    // picked up.
    val backdropParams = remember(params, backgroundColor, context) {
        // Tablets use the landscape hero image at 16:9 (1.7777778). Other devices use the portrait
        // hero image in the tall portrait layout at 2:3 (0.6666667). Both cases use
        // backgroundColor for the gradient.
        val imageLayout =
            if (context.isTablet()) ImageLayout.LANDSCAPE_FULLWIDTH else ImageLayout.PORTRAIT_FULLWIDTH_TALL
        val isTabletDevice = context.isTablet()
        val images = params.images
        if (isTabletDevice) {
            BackdropImageParams(
                imageUrl = ImageUrlBuilder.buildSizedUrl(context, images.heroImage, imageLayout),
                gradientColor = backgroundColor,
                aspectRatio = 1.7777778f,
            )
        } else {
            BackdropImageParams(
                imageUrl = ImageUrlBuilder.buildSizedUrl(context, images.heroPortraitImage, imageLayout),
                gradientColor = backgroundColor,
                aspectRatio = 0.6666667f,
            )
        }
    }
    sportsBackdropImage(
        backdropParams,
        with(scope) {
            Modifier.constrainAs(backdrop) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        },
    )
    // With no keys, the 84 by 102 dp logo size is created once and kept across recompositions.
    val size = remember {
        SportsLogoDimensions(
            width = Dp(84f),
            height = Dp(102f),
        )
    }
    sportsLogoTitleAndSubtitle(
        params,
        size,
        with(scope) {
            Modifier.constrainAs(logo) {
                start.linkTo(parent.start)
                bottom.linkTo(progressRef.top)
            }
        },
    )
    val start = params.startTime
    val end = params.endTime
    val startText = formatTime(start)
    val endText = formatTime(end)
    // Elapsed share of the event is (now − start) / (end − start). For example, start 10:00, end
    // 12:00 and now 10:30 give 30 / 120 = 0.25. The value isn't clamped, so it is below 0 before
    // the start and above 1 after the end. It is only recomputed when this composable recomposes,
    // and a missing start or end gives 0.
    val fraction: Float = if (start != null && end != null) {
        val now = DateTime.now()
        ((now.millis - start.millis).toFloat() / (end.millis - start.millis).toFloat())
    } else {
        0.0f
    }
    sportsProgress(
        startLabel = startText,
        endLabel = endText,
        progress = fraction,
        modifier = with(scope) {
            Modifier.constrainAs(progressRef) {
                // The this. prefix is needed because the local start and end values above shadow
                // the constraint anchors inside this block.
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                top.linkTo(backdrop.bottom)
            }
        },
    )
    sportsUserActions(
        with(scope) {
            Modifier.constrainAs(userActions) {
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                bottom.linkTo(progressRef.top)
            }
        },
        sendEvent = onAction,
    )
    sportsMetadata(
        params,
        with(scope) {
            Modifier.constrainAs(metadata) {
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                bottom.linkTo(userActions.top)
            }
        },
    )
}
