package com.pspdfkit.internal.views.inspector

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Observer for a z-index reordering that returns no values. Shows the edited
 * annotation on its page and records the z-index edit once it completes.
 */
class ZIndexReorderObserver internal constructor(
    private val factory: AnnotationEditingInspectorFactory,
    private val annotation: Annotation,
    private val zIndex: Int,
    private val annotationProvider: AnnotationProvider
) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        // Brings the edited annotation's page into view as soon as the reorder is subscribed,
        // before it completes.
        factory.controller.showEditedAnnotationPositionOnThePage(annotation.pageIndex)
    }

    override fun onComplete() {
        factory.checkZIndexReorderingButtonsEnabled(annotation)
        // Runs only after success: button states are refreshed first, then the edit is recorded
        // with the z-index from before the reorder and the provider's current one.
        factory.controller.recordAnnotationZIndexEdit(annotation, zIndex, annotationProvider.getZIndex(annotation))
    }

    override fun onError(e: Throwable) {
        // A failed reorder is only logged, so no edit is recorded and the buttons are not
        // refreshed.
        PdfLog.e("PSPDF.AnnotEditIFactory", "Annotation z-index reordering action could not be performed", e)
    }
}
