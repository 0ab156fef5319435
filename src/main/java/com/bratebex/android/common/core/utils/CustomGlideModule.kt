package com.bratebex.android.common.core.utils

import android.content.Context

import bitmap.BitmapDecodeOptions

import checks.Checks

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.bumptech.glide.i_2

import decode.ImageDecodeFormat

import module.AppImageModule

import request.BaseImageOptions
import request.ImageOptions

import resource.ResourceDecodeOptions

/**
 * Custom settings for Glide.
 */

@GlideModule
class CustomGlideModule : AppImageModule() {
    // Makes RGB_565 the default decode format.
    override fun applyOptions(context: Context, builder: d_2) {
        val requestOptions: BaseImageOptions<*> = ImageOptions()
        // RGB_565 stores 2 bytes per pixel with no alpha, instead of 4; a 1920x1080 bitmap takes
        // 4,147,200 bytes rather than 8,294,400.
        val format = ImageDecodeFormat.PREFER_RGB_565
        Checks.checkNotNull(format)
        // Set on both bitmap and resource decode options so every decode path uses the same
        // format.
        val requestOptions2: ImageOptions = requestOptions.set(
            BitmapDecodeOptions.FORMAT,
            format
        ).set(
            ResourceDecodeOptions.FORMAT,
            format
        ) as ImageOptions
        builder.m = e_2(requestOptions2)
    }

    override fun registerComponents(context: Context, glide: c_2, registry: i_2) {
    }
}
