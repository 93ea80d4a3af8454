package com.pspdfkit.internal.instant.views.annotations

import android.content.Context

import androidx.annotation.UiThread

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.StampAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.instant.ui.InstantPdfFragment
import com.pspdfkit.internal.utilities.recycler.RecyclerPool
import com.pspdfkit.internal.views.annotations.AnnotationView
import com.pspdfkit.internal.views.annotations.DefaultAnnotationViewManager
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy

class InstantAnnotationViewManager(context: Context, fragment: InstantPdfFragment, configuration: PdfConfiguration) :
    DefaultAnnotationViewManager(context, fragment, configuration) {

    private val annotationViewPool = RecyclerPool<InstantStampAnnotationView>(3)

    override fun createAnnotationView(
        annotation: Annotation,
        annotationRenderStrategy: AnnotationOverlayRenderStrategy.Strategy
    ): AnnotationView<*> {
        // The stamp view needs the loaded document, so creating a view with no document throws
        // instead of building a view without one.
        val document = pdfFragment.document ?: throw IllegalStateException(
            "Annotation view can be created only while document is loaded!"
        )

        // Only stamps that carry a bitmap get the Instant stamp view; stamps without one fall
        // through to the default manager.
        if (annotation.type == AnnotationType.STAMP && (annotation as StampAnnotation).hasBitmap()) {
            // Views come from a pool holding up to three; the factory runs only when the pool has
            // none to reuse, and a reused view is rebound to the new annotation.
            return annotationViewPool.acquire { createStampAnnotationView(this, document) }.apply {
                setAnnotation(annotation)
                if (shouldTrackView(this)) {
                    annotationViews.add(this)
                }
            }

        } else {
            return super.createAnnotationView(annotation, annotationRenderStrategy)
        }
    }

    @UiThread
    override fun releaseView(annotationView: AnnotationView<*>) {
        // Pooled stamp views go back to this pool and leave annotationViews, pairing with
        // createAnnotationView; other views use the parent's release.
        if (annotationView is InstantStampAnnotationView) {
            annotationViewPool.release(annotationView)
            annotationViews.remove(annotationView)
        } else {
            super.releaseView(annotationView)
        }
    }

    override fun containsView(annotationView: AnnotationView<*>): Boolean {
        // A view without an annotation is never counted as managed.
        val annotation = annotationView.annotation ?: return false
        // A stamp view counts as contained only when it is the Instant type, so any other stamp
        // view is rejected here.
        return if (annotation.type == AnnotationType.STAMP) {
            annotationView is InstantStampAnnotationView
        } else {
            super.containsView(annotationView)
        }
    }

    companion object {
        private fun createStampAnnotationView(
            manager: InstantAnnotationViewManager,
            document: PdfDocument
        ): InstantStampAnnotationView {
            return InstantStampAnnotationView(
                manager.context,
                manager.pdfConfiguration,
                document
            )
        }
    }
}
