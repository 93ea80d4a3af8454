package com.pspdfkit.internal.views.adapters.bookmarks

import android.content.Context
import android.util.SparseArray
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.rendering.PageRenderConfiguration
import com.pspdfkit.internal.bookmarks.BookmarkMetadataResolver
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.internal.rendering.AnnotationRenderingTypes
import com.pspdfkit.internal.rendering.options.RenderOptions
import com.pspdfkit.internal.utilities.PdfThemeConfigurations
import com.pspdfkit.ui.drawable.PdfDrawable
import com.pspdfkit.ui.drawable.PdfDrawableProvider
import com.pspdfkit.utils.Size
import io.reactivex.rxjava3.core.Maybe
import kotlin.math.min

/**
 * Internal adapter to bind rendered preview text and thumbnail images for bookmarks.
 */
internal class BookmarkListAdapter(
    pdfDocument: InternalDocument,
    private val context: Context,
    configuration: PdfConfiguration,
) : BookmarkMetadataResolver {

    private val document = pdfDocument
    private val renderConfiguration: PageRenderConfiguration =
        PdfThemeConfigurations.createPageRenderConfiguration(configuration, pdfDocument)
    private val excludedAnnotationTypes: List<AnnotationType> = configuration.excludedAnnotationTypes

    private var writingModeEnabled = false
    private var redactionAnnotationPreviewEnabled = false

    private val drawableProviders = ArrayList<PdfDrawableProvider>()

    fun setWritingModeEnabled(writingModeEnabled: Boolean) {
        this.writingModeEnabled = writingModeEnabled
        // Bumped on every setting change that affects rendered thumbnails.
        revision++
    }

    fun setRedactionAnnotationPreviewEnabled(redactionAnnotationPreviewEnabled: Boolean) {
        this.redactionAnnotationPreviewEnabled = redactionAnnotationPreviewEnabled
        revision++
    }

    // Counts how many changes were done to the adapter.
    private var revision: Int = 0
    private val pageTexts: SparseArray<String> = SparseArray<String>()

    /**
     * Returns null for bookmarks without a page index.
     */
    override fun getBookmarkTitle(bookmark: Bookmark) = bookmark.pageIndex?.let {
        document.getPageLabel(it.toInt(), false)
    }

    override fun getBookmarkDescription(bookmark: Bookmark) = bookmark.pageIndex?.let {
        pageTexts.get(it.toInt())
    }

    fun setDrawableProviders(drawableProviders: List<PdfDrawableProvider>) {
        this.drawableProviders.clear()
        this.drawableProviders.addAll(drawableProviders)
        // Providers are copied so later changes to the caller's list do not affect rendering.
        revision++
    }

    /**
     * Completes empty when the bookmark has no page index, since the callable then yields null.
     */
    override fun resolveMetadata(bookmark: Bookmark) = Maybe.fromCallable<String> {
        bookmark.pageIndex?.let { pageIndex ->
            val intPageIndex = pageIndex.toInt()
            // Line breaks become bullet separators and carriage returns are dropped so the page
            // text reads as one line; only one pass of double-space collapsing is done.
            val docText = document.getPageText(intPageIndex).replace("\n", " • ", false).replace("\r", "", false).replace("  ", " ", false)
            // Save into lookup map so we can get it on the UI later.
            pageTexts.put(intPageIndex, docText)
            return@fromCallable docText
        }
    }

    override fun renderThumbnail(bookmark: Bookmark, thumbnailSize: Size) = Maybe.defer {
        bookmark.pageIndex?.let { pageIndex: Int ->
            val pageSize = document.getPageSize(pageIndex)
            // Fitting the page inside the thumbnail keeps its aspect ratio, e.g. a 600x800 page in
            // a 300x300 box gives min(0.5, 0.375), so a 225x300 bitmap.
            val scaleFactor = min(thumbnailSize.width / pageSize.width, thumbnailSize.height / pageSize.height)
            val width = (pageSize.width * scaleFactor).toInt()
            val height = (pageSize.height * scaleFactor).toInt()
            val renderOptions = RenderOptions.create(
                document.nativeDocument,
                pageIndex,
                android.util.Size(width, height),
                renderConfiguration
            ).copy(
                linkHighlightDuration = 10,
                renderConfig = 0,
                excludedAnnotationTypes = excludedAnnotationTypes,
                drawables = collectDrawables(context, pageIndex),
                predefinedColorsEnabled = writingModeEnabled,
                redactionAnnotationPreviewEnabled = redactionAnnotationPreviewEnabled
            )
            // Maybe.defer keeps the page size lookup and rendering off the subscribing call until
            // subscription.
            AnnotationRenderingTypes.render(renderOptions).toMaybe()
        } ?: Maybe.empty()
    }

    /**
     * Drawables are gathered in provider order, so later providers are drawn on top of earlier
     * ones.
     */
    private fun collectDrawables(context: Context, pageIndex: Int): List<PdfDrawable> {
        val drawables = ArrayList<PdfDrawable>()
        for (drawableProvider in drawableProviders) {
            // Null or empty results from a provider are skipped.
            drawableProvider.getDrawablesForPage(context, document, pageIndex)?.takeIf { it.isNotEmpty() }?.let {
                drawables.addAll(it)
            }
        }
        return drawables
    }
}
