// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeResourceManager, the image and file
// resources of annotations. Without the native layer no resource is stored or found.
package com.pspdfkit.internal.jni

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import com.pspdfkit.utils.Size

class NativeResourceManager {
    fun setImageResource(annotation: NativeAnnotation, rect: RectF?, transform: Matrix?, scaleMode: NativeImageScaleMode?, dataProvider: NativeDataProvider): String? = null

    fun findImageResource(annotation: NativeAnnotation): String? = null

    fun getImageInformation(annotation: NativeAnnotation, resourceId: String): NativeImageResourceInformation? = null

    fun getImageResource(annotation: NativeAnnotation, resourceId: String, bitmap: Bitmap): NativeResourceResult =
        NativeResourceResult(true, "No native layer.")

    fun createFileResource(annotation: NativeAnnotation, dataProvider: NativeDataProvider, information: NativeFileResourceInformation): String? = null
}

class NativeImageResourceInformation(val originalSize: Size?, val rect: RectF, val hasAlpha: Boolean)

class NativeResourceResult(val hasError: Boolean, val errorString: String?)
