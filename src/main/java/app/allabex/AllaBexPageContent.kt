/*
 * Builds the Compose UI for one pager page that shows a single frame: a full-size hero image, then
 * a column anchored to the bottom with a gradient scrim, title, metadata line, tablet-only
 * synopsis and action buttons. The class is built once with the UI state, a Context, a compact
 * flag and two callbacks, and is then called per page through its invoke operator. invoke looks
 * the frame up by page index and draws it, and createMetadata turns the frame's optional fields
 * into the pipe-separated metadata text. The compact flag decides whether add-to-list or watch-now
 * gets the wide button.
 */
package app.allabex

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.buttons.PrimaryButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.MaterialTheme
import app.icons2.Imdb
import app.icons2.Legacy
import app.icons2.LegacyAddIcon
import app.icons2.LegacyPlayIcon
import com.bratebex.android.R
import image.loadImage
import app.theme.AppTheme
import app.resources.DimenIds
import app.resources2.StringResources
import app.theme.AppTypography
import logintv.isTablet

/**
 * Renders one pager page from a frame of dataSource. Both callbacks receive that frame's guid.
 */
class AllaBexPageContent(
    private val dataSource: AllaBexUiState,
    private val context: Context,
    private val compact: Boolean,
    private val onAddToList: (vguid: String) -> Unit,
    private val onWatchNow: (vguid: String) -> Unit
) {
    /**
     * Renders the frame at the given page index, and renders nothing at all when no frame exists
     * there.
     */
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // getOrNull gives null for an out-of-range index, for example page 5 when there are 3
        // frames, so the page stays empty instead of throwing.
        val item = dataSource.allaBexBlockFrames.getOrNull(page)

        item ?: return

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The hero image is drawn only when a URL is present, and the screen height in pixels
            // is appended as a query parameter; a 1920-pixel-tall display yields
            // "<url>?height=1920".
            if (item.heroImageUrl != null) {
                loadImage(
                    url = item.heroImageUrl +
                            "?height=${context.resources.displayMetrics.heightPixels}",
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    )
            }


            // The scrim colour is read from the theme so the remember key below can track it.
            val scrimColor = MaterialTheme.colorScheme.scrim
            // Keyed on the colour, so the GradientScrim is rebuilt only when the theme's scrim
            // colour changes, not on every recomposition.
            val scrim = remember(scrimColor) { GradientScrim(scrimColor) }
            // The column fills the whole box but stacks its children at the bottom, so drawBehind
            // paints the scrim across the full area, and the offset lifts all content by the
            // bottom-margin dimension.
            Column(
                Modifier
                    .fillMaxSize()
                    .drawBehind(scrim)
                    .align(Alignment.BottomStart)
                    .offset(y = -dimensionResource(DimenIds.allabex_actions_bottom_margin))
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is kept to one ellipsized line; its 4dp spacer sits inside the check
                // so no gap is left when there is no title.
                if (item.title != null) {
                    Text(
                        text = item.title,
                        style = AppTypography.typography.headlineLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.align(Alignment.Start)
                    )
                    Spacer(Modifier.height(4.dp))
                }


// Asset line
                Row(Modifier.wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {

                    // The IMDb logo appears only when a rating exists, and the metadata text that
                    // follows then starts with that same value.
                    if (item.imdb != null) {
                        Icon(
                            imageVector = Legacy.Imdb,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                    }

                    // Called during composition because createMetadata reads string resources.
                    val myAssets = createMetadata(item)

                    Text(
                        text = myAssets,
                        modifier = Modifier,
                        style = AppTypography.typography.bodyMedium,
                    )
                }

                // The synopsis is shown only on tablets and only when present, and is capped at
                // 45% of the column width.
                if (context.isTablet()) {
                    if (item.synopsis != null) {
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = item.synopsis,
                            modifier = Modifier
                                .fillMaxWidth(0.45f),
                            style = AppTypography.typography.bodyMedium,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                // Fixed gap between the text block and the action row in both layouts.
                Spacer(Modifier.height(16.dp))

                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // In compact mode the add to list button is the wider button that has text
                    if (compact) {
                        // The label reflects the starred state, and the check icon is supplied
                        // only when the item is starred, so the unstarred button shows text alone.
                        PrimaryButton(
                            onClick = { onAddToList(item.productGuid) },
                            text = {
                                Text(
                                    text = if (item.starred) {
                                        stringResource(R.string.product_view_saved_on_my_list)
                                    } else {
                                        stringResource(StringResources.product_view_add_to_my_list)
                                    },
                                )
                            },
                            icon = {
                                if (item.starred) {
                                    Icon(
                                        Icons.Filled.Check,
                                        contentDescription = null,
                                    )
                                }
                            },
                            modifier = Modifier
                                .height(48.dp)
                                .widthIn(min = 112.dp)
                        )

                        Spacer(modifier = Modifier.width(12.dp))

                        // Modifier order matters here: background and clickable cover the full
                        // 48dp square, and the later padding shrinks only the drawn glyph, so the
                        // tap target stays 48dp.
                        Icon(
                            imageVector = LegacyPlayIcon.getPlayIcon,
                            contentDescription = stringResource(StringResources.watch_now),
                            modifier = Modifier
                                .size(48.dp, 48.dp)
                                .background(
                                    color = AppTheme.colorScheme.textIconPrimary.copy(alpha = 0.25f),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .clickable { onWatchNow(item.productGuid) }
                                .padding(16.dp)
                        )
                    } else {
                        // In the non-compact layout, watch-now becomes the wide 112dp button on
                        // the surface colour instead of the translucent fill.
                        Icon(
                            imageVector = LegacyPlayIcon.getPlayIcon,
                            contentDescription = stringResource(StringResources.watch_now),
                            modifier = Modifier
                                .size(112.dp, 48.dp)
                                .background(
                                    color = MaterialTheme.colorScheme.surface,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .clickable { onWatchNow(item.productGuid) }
                                .padding(16.dp)
                        )

                        Spacer(modifier = Modifier.width(12.dp))

                        // The glyph switches between check and add according to starred, while the
                        // content description stays the add-to-list string in both states.
                        Icon(
                            imageVector = if (item.starred) {
                                Icons.Filled.Check
                            } else {
                                LegacyAddIcon.getAddIcon
                            },
                            contentDescription = stringResource(StringResources.product_view_add_to_my_list),
                            modifier = Modifier
                                .size(48.dp, 48.dp)
                                .background(
                                    color = AppTheme.colorScheme.textIconPrimary.copy(alpha = 0.25f),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .clickable { onAddToList(item.productGuid) }
                                .padding(16.dp)
                        )
                    }
                }


            }
        }
    }

    /**
     * Builds the string by appending " value |" for each non-null field in a fixed order: imdb,
     * genre, year, seasons or runtime, then rating; when every field is null the result is "".
     */
    @Composable
    private fun createMetadata(item: AllaBexFrameUiModel): String {
        var myAssets = ""
        // With imdb 7.5, genre Drama, year 2020, no seasons, runtime 95 and rating 12, the result
        // is " 7.5 | Drama | 2020 | 95 | 12".
        item.imdb?.let { imdb ->
            myAssets += " $imdb ".plus("|")
        }
        item.genre?.let {
            myAssets += " $it ".plus("|")
        }
        item.productionYear?.let {
            myAssets += " $it ".plus("|")
        }
        // Seasons take the place of the runtime when present
        item.seasons?.let {
            // Any count above 1 takes the plural resource, and 1 or less takes the singular one.
            val seasonText: String =
                if (it.toInt() > 1) stringResource(StringResources.seasons_title) else stringResource(
                    StringResources.season
                )
            // Two seasons would add " 2 <plural season text> |".
            myAssets += " $it $seasonText ".plus("|")
        } ?: item.runtime?.let {
            myAssets += " $it ".plus("|")
        }
        // The rating is last and adds no pipe, so whenever the rating is missing the text ends
        // with a trailing "|", e.g. " Drama |".
        item.parentalRating?.let {
            myAssets += " $it"
        }
        return myAssets
    }
}
