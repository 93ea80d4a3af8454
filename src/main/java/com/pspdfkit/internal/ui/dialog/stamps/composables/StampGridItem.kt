package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.internal.annotations.drawing.StampDrawable
import com.pspdfkit.internal.utilities.ViewUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * CheckResult is suppressed; the subscription below is disposed when the item changes or leaves
 * composition.
 */
@SuppressLint("CheckResult")
@Composable
internal fun StampGridItem(
    modifier: Modifier,
    item: StampPickerItem
) {
    val context = LocalContext.current
    // Survives recomposition, so a bitmap delivered by the async render replaces the placeholder
    // instead of being dropped.
    val stampBitmap = remember { mutableStateOf<Bitmap?>(null) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Plain bitmap stamps without a generator are scaled to the item's default PDF width and
        // height, truncated to whole pixels.
        if (item.appearanceStreamGenerator == null && item.bitmap != null) {
            DisposableEffect(item) {
                item.bitmap?.let {
                    stampBitmap.updateStampBitmap(
                        Bitmap.createScaledBitmap(
                            it,
                            item.defaultPdfWidth.toInt(),
                            item.defaultPdfHeight.toInt(), false
                        )
                    )
                }
                onDispose { }
            }
        } else {
            // Builds a throwaway annotation only to read its drawable and bounding box for the
            // preview.
            val annotation = item.createStampAnnotation(0)
            val svgStampDrawable = StampDrawable(context, annotation)

            // Android drawables work with pixels whereas Annotations work with PDF points.
            val sizeInPdfPoints = annotation.boundingBox
            // Sorting normalizes the rectangle so width() and height() come out non-negative
            // whatever order its edges were stored in.
            sizeInPdfPoints.sort()

            svgStampDrawable.setIntrinsicSize(
                ViewUtils.dpToPxFloat(
                    context,
                    sizeInPdfPoints.width()
                ).toInt(),
                ViewUtils.dpToPxFloat(
                    context,
                    sizeInPdfPoints.height()
                ).toInt()
            )

            // The drawable preview is shown at once; a generator-backed item overwrites it when
            // its own render arrives.
            DisposableEffect(item, context) {
                stampBitmap.updateStampBitmap(svgStampDrawable.toBitmap().asImageBitmap().asAndroidBitmap())

                val renderDisposable = if (item.appearanceStreamGenerator != null) {
                    // Results are moved to the main thread before touching Compose state.
                    item.renderAppearanceStreamToBitmapAsync(context)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bitmap ->
                            stampBitmap.updateStampBitmap(bitmap)
                        }
                } else {
                    null
                }
                onDispose { renderDisposable?.dispose() }
            }
        }

        // Nothing is drawn while the state holds null.
        stampBitmap.value?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = item.title,
                contentScale = ContentScale.Fit
            )
        }
    }
}

private var MutableState<Bitmap?>.stampBitmapValue
    get() = value
    set(value) {
        this.value = value
    }

/**
 * Every path that sets the preview goes through here, so it only ever replaces the value and never
 * clears it.
 */
private fun MutableState<Bitmap?>.updateStampBitmap(newBitmap: Bitmap) {
    stampBitmapValue = newBitmap
}
