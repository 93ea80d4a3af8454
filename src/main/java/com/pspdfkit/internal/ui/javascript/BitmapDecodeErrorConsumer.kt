package com.pspdfkit.internal.ui.javascript

import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed decode is only logged, so the button keeps its current icon.
 */
internal object BitmapDecodeErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        PdfLog.e(
            "PSPDF.PdfFragJsPlatDel",
            throwable,
            "Can't import button icon: Bitmap decoding failed.",
        )
    }
}
