/*
 * Image fill modes, named as in template JSON. toImageViewScaleType maps each one to ImageView's
 * scale type: for example, scaleAspectFill crops via CENTER_CROP and scaleToFill stretches via
 * FIT_XY.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.widget.ImageView

enum class ScaleType {
    scaleToFill,
    scaleAspectFit,
    scaleAspectFill,
    center;

    fun toImageViewScaleType(): ImageView.ScaleType = when (this) {
        scaleToFill -> ImageView.ScaleType.FIT_XY
        scaleAspectFit -> ImageView.ScaleType.FIT_CENTER
        scaleAspectFill -> ImageView.ScaleType.CENTER_CROP
        center -> ImageView.ScaleType.CENTER
    }
}
