package app.allabex

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player6.toPx
import image.loadImage

@Composable
fun PosterImageContent(frame: AllaBexFrameUiModel, frameWidthDp: Float) {
    // The landscape image fills its space and is requested at the frame's width converted from dp
    // to pixels through a width query parameter.
    loadImage(
        url = frame.landScapeImageUrl + "?width=" + toPx(frameWidthDp),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize(),
    )
}
