/*
 * Glide app module that makes every request default to decoding bitmaps and GIF frames with
 * PREFER_RGB_565. It registers no extra components, so Glide's default loaders and decoders stay
 * in place.
 */
package com.bratebex.android.common.core.utils

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.Preconditions

/**
 * Custom settings for Glide.
 */

@GlideModule
class CustomGlideModule : AppGlideModule() {
    // Makes RGB_565 the default decode format.
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val requestOptions: BaseRequestOptions<*> = RequestOptions()
        val format = DecodeFormat.PREFER_RGB_565
        Preconditions.checkNotNull(format)
        // The same format is put on both the Downsampler and GifOptions keys, so still images and
        // GIF frames match. The cast is needed because set() returns the base options type.
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 1920x1080 bitmap takes about 4.1 MB
        // rather than 8.3 MB.
        val defaultRequestOptions: RequestOptions = requestOptions.set(
            Downsampler.DECODE_FORMAT,
            format
        ).set(
            GifOptions.DECODE_FORMAT,
            format
        ) as RequestOptions
        // Requests inherit these options unless they override the decode format themselves.
        builder.setDefaultRequestOptions(defaultRequestOptions)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    }
}
