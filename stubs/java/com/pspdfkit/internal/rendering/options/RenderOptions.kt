// Stand-in for the PDF SDK's com.pspdfkit.internal.rendering.options.RenderOptions: everything one page rendering needs
// (document, page, target bitmap, colours and which annotations to draw). Callers name the same option in several
// ways (inputMemBitmap/targetBitmap, excludeAnnotations/excludedAnnotationTypes, linkedAnnotations/drawnAnnotationIds);
// copy takes each name and the renderer reads the option from whichever was set.
package com.pspdfkit.internal.rendering.options

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Size
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.configuration.rendering.PageRenderConfiguration
import com.pspdfkit.internal.bitmaps.BitmapPool
import com.pspdfkit.internal.jni.NativeDocument
import com.pspdfkit.internal.jni.NativeDocumentEditor
import com.pspdfkit.ui.drawable.PdfDrawable

class RenderOptions(
    val document: NativeDocument,
    val pageIndex: Int,
    val size: Size,
    private val configuration: PageRenderConfiguration?,
    val inputMemBitmap: Bitmap? = null,
    val bitmapPool: BitmapPool? = null,
    val priority: Int = 5,
    private val annotationIds: List<Int>? = null,
    private val excluded: Collection<AnnotationType> = emptyList(),
    val annotationRenderFlags: Int = 0,
    val useRenderWorkaroundForEmptyImages: Boolean = true,
    val enableAnnotationRendering: Boolean = true,
    private val region: RenderRegion? = null,
    val interpolationQuality: Int = 10,
    val formsRenderingEnabled: Boolean = true,
    val linkHighlightDuration: Int = 0,
    val renderConfig: Int = 0,
    val drawables: List<PdfDrawable> = emptyList(),
    val predefinedColorsEnabled: Boolean = false,
    val documentEditor: NativeDocumentEditor? = null,
    private val redactionPreview: Boolean = false,
) {
    val bitmap: Bitmap? get() = inputMemBitmap

    fun getPaperColor(): Int = configuration?.paperColor ?: Color.WHITE
    fun getFormHighlightColor(): Int = configuration?.formHighlightColor ?: Color.TRANSPARENT
    fun getFormRequiredFieldBorderColor(): Int = configuration?.formRequiredFieldBorderColor ?: Color.TRANSPARENT
    fun getFormItemHighlightColor(): Int = configuration?.formItemHighlightColor ?: Color.TRANSPARENT
    fun getSignHereOverlayBackgroundColor(): Int = configuration?.signHereOverlayBackgroundColor ?: Color.TRANSPARENT
    fun getShowSignHereOverlay(): Boolean = configuration?.showSignHereOverlay ?: false
    fun getInvertColors(): Boolean = configuration?.invertColors ?: false
    fun getToGrayscale(): Boolean = configuration?.toGrayscale ?: false
    fun getRedactionAnnotationPreviewEnabled(): Boolean = redactionPreview
    fun getExcludedAnnotationTypes(): Collection<AnnotationType> = excluded
    fun getRenderRegion(): RenderRegion? = region
    fun getDrawnAnnotationIds(): List<Int>? = annotationIds

    fun copy(
        inputMemBitmap: Bitmap? = this.inputMemBitmap,
        targetBitmap: Bitmap? = inputMemBitmap,
        bitmapPool: BitmapPool? = this.bitmapPool,
        priority: Int = this.priority,
        linkedAnnotations: List<Int>? = this.annotationIds,
        drawnAnnotationIds: List<Int>? = linkedAnnotations,
        excludeAnnotations: Collection<AnnotationType> = this.excluded,
        excludedAnnotationTypes: Collection<AnnotationType> = excludeAnnotations,
        annotationRenderFlags: Int = this.annotationRenderFlags,
        useRenderWorkaroundForEmptyImages: Boolean = this.useRenderWorkaroundForEmptyImages,
        enableAnnotationRendering: Boolean = this.enableAnnotationRendering,
        renderRegion: RenderRegion? = this.region,
        interpolationQuality: Int = this.interpolationQuality,
        formsRenderingEnabled: Boolean = this.formsRenderingEnabled,
        linkHighlightDuration: Int = this.linkHighlightDuration,
        renderConfig: Int = this.renderConfig,
        drawables: List<PdfDrawable> = this.drawables,
        predefinedColorsEnabled: Boolean = this.predefinedColorsEnabled,
        documentEditor: NativeDocumentEditor? = this.documentEditor,
        redactionAnnotationPreviewEnabled: Boolean = this.redactionPreview,
    ): RenderOptions = RenderOptions(
        document, pageIndex, size, configuration, targetBitmap, bitmapPool, priority, drawnAnnotationIds, excludedAnnotationTypes,
        annotationRenderFlags, useRenderWorkaroundForEmptyImages, enableAnnotationRendering, renderRegion, interpolationQuality,
        formsRenderingEnabled, linkHighlightDuration, renderConfig, drawables, predefinedColorsEnabled, documentEditor,
        redactionAnnotationPreviewEnabled,
    )

    companion object {
        @JvmStatic
        fun create(document: NativeDocument, pageIndex: Int, size: Size, configuration: PageRenderConfiguration?): RenderOptions =
            RenderOptions(document, pageIndex, size, configuration)

        @JvmStatic
        fun fromConfiguration(document: NativeDocument, pageIndex: Int, size: Size, configuration: PageRenderConfiguration?): RenderOptions =
            create(document, pageIndex, size, configuration)

        @JvmStatic
        fun build(document: NativeDocument, pageIndex: Int, size: Size, configuration: PageRenderConfiguration?): RenderOptions =
            create(document, pageIndex, size, configuration)
    }
}
