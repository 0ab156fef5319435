/*
 * Draws one rectangle of a possibly larger loaded image, scaled to fill the view. The view is its
 * own Picasso Target: setImage stores the source and destination rectangles and starts a load only
 * when the URL changes, onBitmapLoaded keeps the bitmap and shows the view, and onDraw paints the
 * crop.
 */
package com.bratebex.android.vc2.player.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import app.image.ImageLoader
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.bratebex.android.player.session.metadataengine.ContentMetadataModel
import com.bratebex.android.player.session.model.ThumbnailPosition

class PlayerThumbnailView(
    context: Context,
    attributeSet: AttributeSet?
) :
    ShapeableImageView(context, attributeSet), Target {
    var currentImage: ContentMetadataModel.Thumbnails.ThumbnailImage? = null
    var bitmap: Bitmap? = null
    val srcRect = Rect()
    val dstRect = Rect()
    fun hasBitmap(): Boolean {
        return bitmap != null
    }

    fun setImage(thumbnailImage: ContentMetadataModel.Thumbnails.ThumbnailImage) {
        val size = thumbnailImage.sizePx
        val aspectRatio = size.width.toFloat() / size.height.toFloat()

        // Height follows the image's aspect ratio at the current layout width; e.g. sizePx 160x90
        // at width 320 gives 320 / 1.777… = 180.
        layoutParams.height = (layoutParams.width / aspectRatio).toInt()

        val position: ThumbnailPosition = thumbnailImage.paddingPx
        // The crop of the loaded bitmap starts at paddingPx and is sizePx large.
        srcRect[position.x, position.y, position.x + size.width] =
            position.y + size.height

        dstRect[0, 0, layoutParams.width] = layoutParams.height

        val oldUrl: Uri? = currentImage?.imageUrl
        if (oldUrl != thumbnailImage.imageUrl) {
            ImageLoader.instance.picasso!!.load(thumbnailImage.imageUrl.toString()).into(this as Target)
        }

        // This runs for the first image or a new position. While no bitmap has arrived, the view
        // stays hidden until onBitmapLoaded shows it.
        if (currentImage?.paddingPx ?: null != thumbnailImage.paddingPx) {
            if (bitmap != null) {
                visibility = VISIBLE
                invalidate()
            } else {
                visibility = INVISIBLE
            }
        }

        currentImage = thumbnailImage
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        this.bitmap = bitmap

        invalidate()

        visibility = VISIBLE
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }

    override fun onDraw(canvas: Canvas) {
        bitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, srcRect, dstRect, null)
        }
        // The crop is painted first, so whatever the superclass draws appears on top of it.
        super.onDraw(canvas)
    }
}
