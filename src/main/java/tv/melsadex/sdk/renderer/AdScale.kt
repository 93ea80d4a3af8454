package tv.melsadex.sdk.renderer

import android.widget.ImageView

/**
 * Convert a [AdScale] to an [ImageView.ScaleType], using center crop when no scale is set
 */
fun AdScale?.a(): ImageView.ScaleType {
  // Null falls through to center crop, so an ad without a scale fills its view and may crop its
  // edges.
  return when (this) {
    null, AdScale.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
    AdScale.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
  }
}
