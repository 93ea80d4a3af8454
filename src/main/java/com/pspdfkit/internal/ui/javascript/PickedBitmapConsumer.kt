package com.pspdfkit.internal.ui.javascript

import android.graphics.Bitmap
import com.pspdfkit.annotations.WidgetAnnotation
import com.pspdfkit.forms.PushButtonFormElement
import io.reactivex.rxjava3.functions.Consumer

internal class PickedBitmapConsumer(
    private val formElement: PushButtonFormElement,
    private val pdfFragmentJsPlatformDelegate: PdfFragmentJsPlatformDelegate,
    private val widgetAnnotation: WidgetAnnotation,
) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        // The annotation is then reported as changed so the fragment redraws the button with its
        // new icon.
        formElement.setBitmap(bitmap)
        pdfFragmentJsPlatformDelegate.fragment.notifyAnnotationHasChanged(widgetAnnotation)
    }
}
