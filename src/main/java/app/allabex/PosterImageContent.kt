package app.allabex

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.player6.toPx
import image.NetworkImage

@Composable
fun PosterImageContent(frame: AllaBexFrameUiModel, frameWidthDp: Float) {
    // The width query comes from toPx(frameWidthDp), so the requested size follows the frame
    // width; Crop fills the frame.
    NetworkImage(
        model = frame.landScapeImageUrl + "?width=" + toPx(frameWidthDp),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
