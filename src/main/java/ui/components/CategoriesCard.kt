/*
 * Draws a 16:9 card whose image fills the whole card under its gradient overlay, with a bold title
 * in the bottom-left corner. The card becomes clickable only when an action is supplied.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import image.loadImage

/**
 * Padding comes before clip, so the gap lies outside the rounded corners. Clip comes before
 * clickable, so the press ripple stays inside them. With aspectRatio 16/9, a card 320dp wide is
 * 180dp tall.
 */
@Composable
fun CategoriesCard(title : String, subtitle : String?, action : (() -> Unit)?) =
    Box( modifier = Modifier
            .padding(4.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = action != null) { action?.invoke() }
            .aspectRatio(1.0f * 16.0f / 9.0f), contentAlignment = Alignment.TopStart,

    ) {
        // The subtitle is passed as the image url. The gradient overlay is drawn with the image,
        // which is cropped to fill the card.
        loadImage( url = subtitle, contentDescription = null, modifier = Modifier
            .fillMaxSize()
            .drawWithCache(GradientOverlayDraw()) )

        // The title is declared after the image, so it is drawn on top of the image and its
        // gradient.
        Text(title,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.BottomStart),
            fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp)
    }
