/*
 * Renders a one-line search bar: a leading search icon, a text field bound to a shared
 * MutableState<String>, and a trailing clear icon that appears only while that string is
 * non-empty. The caller builds an instance with its collaborators and then calls it as a
 * composable through invoke, so the same state, colour and callbacks feed every recomposition.
 * Typing writes straight into queryState, and because composition reads queryState.value, the row
 * recomposes and shows or hides the clear icon as the text becomes empty or non-empty. Both icon
 * vectors are built lazily and kept in the IconCacheNine and IconCacheFour holders so that later
 * compositions reuse them.
 */
package com.bratebex.android.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons2.IconCacheFour
import app.icons2.IconCacheNine
import paths.PathBuilderFactory
import app.compose.sections.addSpacer
import app.resources2.StringResources

/**
 * Holds no state of its own. queryState belongs to the caller, and both the text field and the
 * clear action write to it, so the caller sees every edit. focusRequester is attached to the text
 * field so the caller can move focus into it, and interactionSource is passed only to the field,
 * so the caller observes that field's interactions.
 */
internal class SearchBarContent(
    val focusRequester: FocusRequester,
    val textColor: Color,
    val interactionSource: MutableInteractionSource,
    val onClearClick: () -> Unit,
    val queryState: MutableState<String>
) {
    /**
     * The invoke operator lets callers write searchBarContent() inside a composable. It must run
     * during composition because it reads the theme, string resources and remember.
     */
    @Composable
    operator fun invoke() {
        // Padding is applied inside the row, so the icons and the field sit 16 dp in from each
        // side and 12 dp from the top and bottom.
        val rowMod = Modifier
            .padding(horizontal = 16.0.dp, vertical = 12.0.dp)
        // Children are laid out from the start and centred vertically, so the 16 dp icons line up
        // with the single-line text. The text field has weight 1, so it takes all the width left
        // after the fixed 16 dp icons and 8 dp spacers.
        Row(
            modifier = rowMod,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            content = {
                // The vector is built once and cached for later compositions
                val icon = IconCacheNine.icon ?: run {
                    // Builds a vector with a 24 by 24 viewport. The 16 dp size modifier on the
                    // Icon below overrides the 24 dp default, so the path is drawn at two thirds
                    // scale (16 / 24). The EvenOdd fill rule makes the second closed subpath,
                    // which starts at moveTo, a hole in the first instead of being painted over
                    // it.
                    ImageVector.Builder(
                        name = "Legacy.Search",
                        defaultWidth = 24.0.dp,
                        defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f
                    ).addPath(
                        pathData = PathBuilderFactory.startAt(15.479f, 16.8829f).curveTo(
                            x1 = 13.8463f,
                            y1 = 18.2068f,
                            x2 = 11.7658f,
                            y2 = 19.0f,
                            x3 = 9.5f,
                            y3 = 19.0f
                        ).curveTo(4.2533f, 19.0f, 0.0f, 14.7467f, 0.0f, 9.5f).curveTo(
                            x1 = 0.0f,
                            y1 = 4.2533f,
                            x2 = 4.2533f,
                            y2 = 0.0f,
                            x3 = 9.5f,
                            y3 = 0.0f
                        ).curveTo(14.7467f, 0.0f, 19.0f, 4.2533f, 19.0f, 9.5f).curveTo(
                            x1 = 19.0f,
                            y1 = 11.7658f,
                            x2 = 18.2068f,
                            y2 = 13.8463f,
                            x3 = 16.8829f,
                            y3 = 15.479f
                        ).curveTo(
                            x1 = 16.9144f,
                            y1 = 15.5038f,
                            x2 = 16.9448f,
                            y2 = 15.5307f,
                            x3 = 16.9739f,
                            y3 = 15.5597f
                        ).lineTo(
                            x = 23.5806f,
                            y = 22.1664f
                        ).curveTo(
                            x1 = 23.9711f,
                            y1 = 22.5569f,
                            x2 = 23.9711f,
                            y2 = 23.1901f,
                            x3 = 23.5806f,
                            y3 = 23.5806f
                        ).curveTo(
                            x1 = 23.19f,
                            y1 = 23.9711f,
                            x2 = 22.5569f,
                            y2 = 23.9711f,
                            x3 = 22.1663f,
                            y3 = 23.5806f
                        ).lineTo(
                            x = 15.5597f,
                            y = 16.9739f
                        ).curveTo(
                            x1 = 15.5306f,
                            y1 = 16.9449f,
                            x2 = 15.5037f,
                            y2 = 16.9145f,
                            x3 = 15.479f,
                            y3 = 16.8829f
                        ).close().moveTo(x = 17.0f, y = 9.5f).curveTo(
                            x1 = 17.0f,
                            y1 = 13.6421f,
                            x2 = 13.6421f,
                            y2 = 17.0f,
                            x3 = 9.5f,
                            y3 = 17.0f
                        ).curveTo(
                            x1 = 5.3579f,
                            y1 = 17.0f,
                            x2 = 2.0f,
                            y2 = 13.6421f,
                            x3 = 2.0f,
                            y3 = 9.5f
                        ).curveTo(2.0f, 5.3579f, 5.3579f, 2.0f, 9.5f, 2.0f).curveTo(
                            x1 = 13.6421f,
                            y1 = 2.0f,
                            x2 = 17.0f,
                            y2 = 5.3579f,
                            x3 = 17.0f,
                            y3 = 9.5f
                        ).close().nodes,
                        fillAlpha = 1.0f,
                        stroke = null,
                        strokeAlpha = 1.0f,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Bevel,
                        strokeLineMiter = 1.0f,
                        pathFillType = PathFillType.EvenOdd,
                        fill = SolidColor(Color.Black)
                    ).build().also {
                        // The also block saves the vector and returns it unchanged, so the same
                        // object is drawn now and reused on the next composition without running
                        // the builder again.
                        IconCacheNine.icon = it
                    }
                }
                Icon(
                    imageVector = icon,
                    contentDescription = stringResource(StringResources.search_text),
                    modifier = Modifier.size(16.0.dp)
                )
                addSpacer(8.0f, Modifier)
                val textFieldModifier = Modifier
                    .testTag("search_text_field")
                    .focusRequester(focusRequester)
                    .weight(1.0f)
                    .wrapContentHeight()
                val query = queryState.value
                val typoMedium = MaterialTheme.typography.bodyMedium
                val bodyMed = typoMedium.copy(color = textColor)
                val cursorBrush = SolidColor(textColor.copy(alpha = 0.4f))
                BasicTextField(
                    value = query,
                    onValueChange = remember<(String) -> Unit> {
                        {
                            // Each edit replaces queryState.value with the field's new text. The
                            // field's displayed value is read from that same state, so without
                            // this write the field could not change. The lambda is remembered
                            // without keys, so the object created on first composition, with
                            // whatever it captured then, is reused on every recomposition.
                            queryState.value = it
                        }
                    },
                    modifier = textFieldModifier,
                    readOnly = false,
                    textStyle = bodyMed,
                    singleLine = true,
                    interactionSource = interactionSource,
                    cursorBrush = cursorBrush,
                    decorationBox = { innerTextField ->
                        ProfilesScreen(
                            queryState = queryState,
                            textColor = textColor
                        )(innerTextField)
                    }
                )
                if (queryState.value.length > 0) {
                    // This branch runs only when the query has at least one character, so an empty
                    // field shows no clear icon. The 8 dp spacer matches the gap after the search
                    // icon.
                    addSpacer(8.0f, Modifier)
                    // This uses the same build-once pattern as the search icon, with its own
                    // holder, so the close vector is built only the first time the query becomes
                    // non-empty.
                    val closeIcon = IconCacheFour.icon ?: run {
                        // This also uses a 24-unit viewport drawn at 16 dp, and the EvenOdd rule
                        // is used again. Everything after the first close() is a separate subpath
                        // that is cut out of the first one where they overlap.
                        ImageVector.Builder(
                            name = "Legacy.Close",
                            defaultWidth = 24.0.dp,
                            defaultHeight = 24.0.dp,
                            viewportWidth = 24.0f,
                            viewportHeight = 24.0f
                        ).addPath(
                            pathData = PathBuilderFactory.startAt(12.0f, 24.0f).curveTo(
                                x1 = 18.6274f,
                                y1 = 24.0f,
                                x2 = 24.0f,
                                y2 = 18.6274f,
                                x3 = 24.0f,
                                y3 = 12.0f
                            ).curveTo(24.0f, 5.3726f, 18.6274f, 0.0f, 12.0f, 0.0f).curveTo(
                                x1 = 5.3726f,
                                y1 = 0.0f,
                                x2 = 0.0f,
                                y2 = 5.3726f,
                                x3 = 0.0f,
                                y3 = 12.0f
                            ).curveTo(0.0f, 18.6274f, 5.3726f, 24.0f, 12.0f, 24.0f).close().moveTo(
                                x = 7.75736f,
                                y = 9.17157f
                            ).curveTo(
                                x1 = 7.3668f,
                                y1 = 8.7811f,
                                x2 = 7.3668f,
                                y2 = 8.1479f,
                                x3 = 7.7574f,
                                y3 = 7.7574f
                            ).curveTo(
                                x1 = 8.1479f,
                                y1 = 7.3668f,
                                x2 = 8.7811f,
                                y2 = 7.3668f,
                                x3 = 9.1716f,
                                y3 = 7.7574f
                            ).lineTo(x = 12.0f, y = 10.5858f).lineTo(x = 14.8284f, y = 7.75736f).curveTo(
                                x1 = 15.219f,
                                y1 = 7.3668f,
                                x2 = 15.8521f,
                                y2 = 7.3668f,
                                x3 = 16.2426f,
                                y3 = 7.7574f
                            ).curveTo(
                                x1 = 16.6332f,
                                y1 = 8.1479f,
                                x2 = 16.6332f,
                                y2 = 8.7811f,
                                x3 = 16.2426f,
                                y3 = 9.1716f
                            ).lineTo(x = 13.4142f, y = 12.0f).lineTo(x = 16.2426f, y = 14.8284f).curveTo(
                                x1 = 16.6332f,
                                y1 = 15.219f,
                                x2 = 16.6332f,
                                y2 = 15.8521f,
                                x3 = 16.2426f,
                                y3 = 16.2426f
                            ).curveTo(
                                x1 = 15.8521f,
                                y1 = 16.6332f,
                                x2 = 15.219f,
                                y2 = 16.6332f,
                                x3 = 14.8284f,
                                y3 = 16.2426f
                            ).lineTo(x = 12.0f, y = 13.4142f).lineTo(x = 9.17157f, y = 16.2426f).curveTo(
                                x1 = 8.7811f,
                                y1 = 16.6332f,
                                x2 = 8.1479f,
                                y2 = 16.6332f,
                                x3 = 7.7574f,
                                y3 = 16.2426f
                            ).curveTo(
                                x1 = 7.3668f,
                                y1 = 15.8521f,
                                x2 = 7.3668f,
                                y2 = 15.219f,
                                x3 = 7.7574f,
                                y3 = 14.8284f
                            ).lineTo(x = 10.5858f, y = 12.0f).lineTo(x = 7.75736f, y = 9.17157f).close().nodes,
                            fillAlpha = 1.0f,
                            stroke = null,
                            strokeAlpha = 1.0f,
                            strokeLineWidth = 1.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Bevel,
                            strokeLineMiter = 1.0f,
                            pathFillType = PathFillType.EvenOdd,
                            fill = SolidColor(Color.Black)
                        ).build().also {
                            // The vector is cached before it is drawn, so the next composition
                            // with a non-empty query takes the cached branch.
                            IconCacheFour.icon = it
                        }
                    }
                    // The description is resolved during composition, so it follows the current
                    // configuration's resources, and screen readers announce the button with it.
                    val closeDescription = stringResource(StringResources.close)
                    // The test tag lets UI tests locate the button. Because size comes before
                    // clickable, the tappable area is exactly the 16 dp icon.
                    val closeMod = Modifier
                        .testTag("search_clear_button")
                        .size(16.0.dp)
                    // Keyed only on onClearClick, so a new ClearOrBackAction is created only when
                    // that callback changes. A change to queryState alone keeps the old action.
                    val onClearOrBack = remember(onClearClick) {
                        // The action receives both the shared query state and the caller's
                        // callback. It is passed directly as the onClick of clickable, so what a
                        // tap does is decided entirely inside it.
                        ClearOrBackAction(queryState, onClearClick)
                    }
                    // clickable is given no interaction source here, so presses on this icon are
                    // not reported through the bar's interactionSource, which only the text field
                    // receives.
                    Icon(
                        imageVector = closeIcon,
                        contentDescription = closeDescription,
                        modifier = closeMod.clickable(onClick = onClearOrBack)
                    )
                }
            }
        )
    }
}
