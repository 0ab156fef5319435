/*
 * Builds the pieces of a sports product page in Jetpack Compose: a backdrop image faded into the
 * page colour, a logo above a title and subtitle, a flowing metadata column, a labelled progress
 * bar and a block of action buttons. sportsProductPageScreen wraps SportsProductPageContent in
 * AppTheme, and sportsProductContent places BackdropContent inside a vertically scrolling
 * ConstraintLayout. Taps are not handled here: each button or screen turns them into a
 * SportsProductAction or a plain callback passed in by the caller.
 */
package product.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.design.buttons.IconButtons
import app.design.buttons.PrimaryButton
import app.design.buttons.SecondaryButton
import app.lazy.ThemeLocals.LocalColorScheme
import app.resources3.ColorIds
import app.resources3.FontIds
import app.icons.SecondaryIcons
import coil3.compose.AsyncImage
import app.image.ImageUrlBuilder
import design.components.LinearProgressIndicator
import design.components.LinearProgressIndicatorDefaults
import app.resources2.StringResources
import androidx.compose.runtime.currentComposer
import app.theme.AppTheme
import com.bratebex.android.R

/**
 * Top-level width thresholds in dp, public so other code can compare screen widths against them.
 */
val breakpointSmall: Dp = 400.dp
val breakpointLarge: Dp = 500.dp

@Composable
internal fun sportsBackdropImage(
	params: BackdropImageParams,
	modifier: Modifier,
) {
	// The Box takes its size from the image, so the gradient drawn below covers exactly the image
	// area. Modifier.aspectRatio needs a ratio above zero. With a width of 400dp and a ratio of
	// 16/9, the height is 400 / (16/9) = 225dp.
	Box(
		modifier = modifier
			.fillMaxWidth()
			.drawWithContent {
				// The image is drawn first and the gradient over it, fading from transparent at the
				// top to the page background at the bottom.
				drawContent()
				// drawRect with no size fills the whole draw area, so the fade spans the full
				// image height.
				drawRect(Brush.verticalGradient(listOf(Color.Transparent, params.gradientColor)))
			},
		contentAlignment = Alignment.TopStart,
	) {
		AsyncImage(
			model = params.imageUrl,
			contentDescription = null,
			modifier = Modifier
				.fillMaxWidth()
				.aspectRatio(params.aspectRatio),
			alignment = Alignment.Center,
			contentScale = ContentScale.Fit,
		)
	}
}

@Composable
internal fun sportsLogo(params: SportsLogoParams) {
	val modifier = Modifier
		.height(params.dimensions.height)
		.width(params.dimensions.width)

	// ContentScale.Fit keeps the whole logo inside the fixed box, and BottomCenter pushes any
	// leftover space to the top, so the logo rests just above the title. formatTitle serves as its
	// spoken label.
	AsyncImage(
		model = params.logoUrl,
		contentDescription = params.formatTitle,
		modifier = modifier,
		alignment = Alignment.BottomCenter,
		contentScale = ContentScale.Fit,
	)
}

@Composable
internal fun sportsLogoTitleAndSubtitle(
	product: ProductUIModel,
	logoDimensions: SportsLogoDimensions,
	modifier: Modifier,
) {
	// Bottom arrangement stacks the logo, title and subtitle against the bottom edge of whatever
	// height the modifier gives the column.
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Bottom,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		val context = LocalContext.current
		// Kept across recompositions and rebuilt only when product or logoDimensions change, so
		// the logo URL, size and title follow the current values.
		val logoPrams = remember(product, logoDimensions) {
				// densityDpi / 160 is the pixel scale of one dp. At 480 dpi a logo 120dp wide is
				// requested at 3 × 120 = 360 pixels, so the fetched image matches the drawn size.
				SportsLogoParams(
					logoUrl = ImageUrlBuilder.buildUrlSafely(
						product.images.logo,
						// logo size converted from dp to pixels for the image request
						context.resources.displayMetrics.densityDpi / 160f * logoDimensions.width.value,
						context.resources.displayMetrics.densityDpi / 160f * logoDimensions.height.value
					),
					dimensions = logoDimensions,
					formatTitle = product.formatTitle
				)
			}

		sportsLogo(
			params = logoPrams,
		)

		val title = product.title ?: ""
		val formatTitle = product.formatTitle ?: ""
		// Missing titles become empty strings so Text never gets null. For example, formatTitle
		// "Football" with originalTitle "Cup" gives the subtitle "Football | Cup", and an empty
		// originalTitle leaves just "Football".
		val originalTitle = product.originalTitle ?: ""

		// Title
		Text(
			text = title,
			modifier = Modifier
				.wrapContentSize()
				.padding(top = 8.dp, bottom = 8.dp),
			color = colorResource(ColorIds.neutral_10),
			fontSize = 32.sp,
			fontWeight = FontWeight(800),
			fontFamily = FontFamily(Font(FontIds.mtgsans_black)),
			textAlign = TextAlign.Center,
			lineHeight = TextUnit(36f, TextUnitType.Sp),
			overflow = TextOverflow.Ellipsis,
			maxLines = 2,
		)

		// Subtitle
		val subtitle = if (originalTitle.isNotEmpty()) "$formatTitle | $originalTitle" else formatTitle

		Text(
			text = subtitle,
			modifier = Modifier.wrapContentSize(),
			color = colorResource(ColorIds.bratebex_light),
			fontSize = 14.sp,
			fontFamily = FontFamily(Font(FontIds.mtgsans_black)),
			textAlign = TextAlign.Center,
			overflow = TextOverflow.Ellipsis,
			maxLines = 2,
		)
	}
}

@Composable
internal fun sportsMetadata(
	product: ProductUIModel,
	modifier: Modifier,
) {
	// SportsMetadataContent(product) returns content that is run with this FlowColumn as its
	// scope. FlowColumn places items top to bottom and starts a new column when one fills up.
	FlowColumn(modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight()) {
		SportsMetadataContent(product)(this)
	}
}

@Composable
internal fun sportsProductContent(
	product: ProductUIModel,
	backgroundColor: Color = LocalColorScheme.current.backgroundLevel0,
	onAction: (SportsProductAction) -> Unit
) {
	// The scroll state is remembered, so the scroll position survives recomposition. Everything
	// inside the ConstraintLayout scrolls as one.
	val modifier = Modifier
		.fillMaxSize()
		.verticalScroll(rememberScrollState())

		// The ConstraintLayout scope is passed to BackdropContent so that it can constrain its own
		// children. backgroundColor defaults to the theme's backgroundLevel0, read when the
		// function is called.
		ConstraintLayout(modifier) {
				BackdropContent(
				scope = this,
				params = product,
				onAction = onAction,
				backgroundColor = backgroundColor,
			)
		}

}

@Composable
internal fun sportsProductPageScreen(
	product: ProductUIModel?,
	onLiveClick: () -> Unit,
	onStartFromBeginningClick: () -> Unit,
	onShareClick: () -> Unit,
	modifier: Modifier,
) {
	AppTheme {
		// The nullable product is passed through as loadedContent. The callbacks are renamed:
		// onLiveClick becomes onWatchLiveClick and onStartFromBeginningClick becomes
		// onStartOverClick. The returned value is called directly with the current composer and 0.
		SportsProductPageContent(
			modifier = modifier,
			loadedContent = product,
			onWatchLiveClick = onLiveClick,
			onShareClick = onShareClick,
			onStartOverClick = onStartFromBeginningClick,
		)(currentComposer, 0)
	}
}

@Composable
internal fun sportsProgress(
	startLabel: String,
	endLabel: String,
	progress: Float,
	modifier: Modifier,
) {
	Row(
		modifier = modifier
			.wrapContentHeight()
			.padding(16.dp),
		horizontalArrangement = Arrangement.spacedBy(16.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		Text(
			text = startLabel,
			color = colorResource(ColorIds.bratebex_neutral),
			fontSize = 12.sp,
		)

		// weight(1f) gives the bar all the row width left over after both labels, the two 16dp
		// gaps and 16dp of padding on each side.
		LinearProgressIndicator(
			progress = progress,
			modifier = Modifier.weight(1f),
			height = 4.dp,
			colors = LinearProgressIndicatorDefaults.colors(),
		)

		Text(
			text = endLabel,
			color = colorResource(ColorIds.bratebex_neutral),
			fontSize = 12.sp,
		)
	}
}

@Composable
internal fun sportsUserActions(
	modifier: Modifier,
	sendEvent: (SportsProductAction) -> Unit,
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// The primary button's weight(1f) takes the row width not used by the icon button and the
		// 8dp gap.
		Row(
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.wrapContentSize(),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// Each tap sends exactly one action through sendEvent, here WatchLiveAction. The icon
			// next to it sends StartFromBeginningAction.
			PrimaryButton(
				text = { Text(text = stringResource(StringResources.watch_sports_live)) },
				onClick = { sendEvent(SportsProductAction.WatchLiveAction) },
				modifier = Modifier.weight(1f),
				icon = { Text(text = stringResource(R.string.cw_actions_watch_live_countdown)) },
			)

			IconButtons.BratebexIconButton(
				vector = SecondaryIcons.Previous,
				onClick = { sendEvent(SportsProductAction.StartFromBeginningAction) },
				contentDescription = stringResource(StringResources.cw_actions_start_from_beginning),
			)
		}

		// padding comes after fillMaxWidth in the modifier chain, so the button sits 16dp inside
		// each edge and ends up 32dp narrower than the column.
		SecondaryButton(
			text = {
				Text(
					text = stringResource(R.string.cw_actions_watch_next) + ": " +
						"Team A" + " - " + "Team B",
				)
			},
			onClick = { sendEvent(SportsProductAction.StartFromBeginningAction) },
			modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp),
			icon = { Text(text = stringResource(R.string.cw_actions_live_countdown)) },
		)
	}
}
