package com.pspdfkit.internal.views.page.subview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Size
import androidx.annotation.ColorInt
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.SharedModules
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.datastructures.BitmapSize
import com.pspdfkit.internal.rendering.AnnotationRenderingTypes
import com.pspdfkit.internal.rendering.options.RenderOptions
import com.pspdfkit.internal.utilities.DeviceUtils
import com.pspdfkit.internal.utilities.RectUtils2
import com.pspdfkit.internal.utilities.bitmap.BitmapHolder
import com.pspdfkit.internal.utilities.threading.disposeSafely
import com.pspdfkit.internal.views.page.PageLayout.State as PageState
import com.pspdfkit.internal.views.page.PageView
import com.pspdfkit.internal.views.page.PageView.RenderType
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import java.util.concurrent.Callable

/**
 * Holds a low-resolution render of the page.
 */
internal class LowResSubview(pageView: PageView, configuration: PdfConfiguration) : PageView.Subview(pageView) {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val destRect = Rect()
    @ColorInt
    private val backgroundColor = RectUtils2.adjustColor(
        configuration.backgroundColor,
        configuration.isToGrayscale,
        configuration.isInvertColors
    )
    private val lowResPixelCount: Int =
        configuration.fixedLowResRenderPixelCount
            ?: DeviceUtils.getRenderPixelBudget(pageView.context.applicationContext)

    var isRenderReady = false
        private set
    private var isPageVisible = false
    private var renderDisposable: Disposable? = null
    private var pendingBitmap: BitmapHolder? = null
    private var cachedBitmap: BitmapHolder? = null

    /**
     * Notifies that a page is now visible.
     */
    fun onPageVisible() {
        isPageVisible = true
        postOnAnimation(null)
    }

    /**
     * Renders the low-resolution version of the page, cancelling any ongoing render.
     */
    fun renderLowRes() {
        val state = state ?: return

        // Any render still in flight is disposed before a new one starts, so an older result
        // cannot overwrite a newer one.
        renderDisposable = renderDisposable.disposeSafely()

        val fitSizeToRender =
            fitWithinPixelCount(
                pageViewSize = BitmapSize(state.pageRect.width.toInt(), state.pageRect.height.toInt()),
                maximumPixelCount = lowResPixelCount
            )

        // A zero-sized page, for example before layout, would produce an empty bitmap, so it is
        // logged and skipped.
        if (fitSizeToRender.width <= 0 || fitSizeToRender.height <= 0) {
            PdfLog.e("PSPDF.LowResSubview", "Failed to render low-res page image: 0 size bitmap is not possible.")
            return
        }

        // The last finished render is promoted to cachedBitmap, so draw keeps showing something
        // until the new render arrives.
        synchronized(this) {
            // New render will be set after it's done or we keep old one.
            cachedBitmap = pendingBitmap ?: cachedBitmap
            pendingBitmap = null
        }

        val isVisible = pageView.getGlobalVisibleRect(Rect())

        // Visible pages get the higher scheduler priority, 15 against 5, so they render before
        // off-screen pages.
        val priority = if (isVisible) 15 else 5
        // The page-bitmap cache is tried first. A hit is scaled into the output bitmap, and only
        // when the cache is empty does a fresh render run.
        val observable = Single.fromCallable { callRender(state, fitSizeToRender, isVisible) }
            .subscribeOn(Modules.getThreading().getBackgroundScheduler(priority))
            .flatMapPublisher { renderOptions ->
                createCachedMaybe(renderOptions)
                    .flatMapPublisher { cachedBitmap -> createRenderFlowable(renderOptions, cachedBitmap) }
                    .switchIfEmpty(createBitmapSingle(renderOptions).toFlowable())
            }

        renderDisposable = observable.subscribeWith(object : DisposableSubscriber<RenderingResult>() {
            override fun onNext(renderingResult: RenderingResult) {
                // This lock is the same one draw and recycle use, so bitmaps are never swapped or
                // recycled while being drawn.
                synchronized(this@LowResSubview) {
                    pendingBitmap = renderingResult.bitmap
                    // Add the rendered bitmap to the cache.
                    SharedModules.getBitmapCache().lowResBitmapCache
                        .put(renderingResult.renderOptions, renderingResult.bitmap)

                    // Remove and recycle the old bitmap, as it is no longer needed.
                    cachedBitmap?.recycle()
                    cachedBitmap = null

                    // Notify the page view once the first low-res render is available.
                    if (!isRenderReady) {
                        isRenderReady = true
                        postOnAnimation(Runnable { pageView.onSubviewRendered(RenderType.LowRes) })
                    } else {
                        postOnAnimation(null)
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                PdfLog.e("PSPDF.LowResSubview", "Failed to render low-res page image: ${throwable.message}")
                dispose()
            }

            override fun onComplete() { dispose() }
        })
    }

    @Synchronized
    override fun recycle() {
        super.recycle()
        isRenderReady = false
        isPageVisible = false

        // Dispose of disposables.
        renderDisposable = renderDisposable.disposeSafely()

        pendingBitmap?.recycle()
        pendingBitmap = null

        cachedBitmap?.recycle()
        cachedBitmap = null
    }

    private fun isRendering(): Boolean = renderDisposable?.isDisposed == false

    fun hasPendingBitmap(): Boolean = pendingBitmap != null

    fun isIdle(): Boolean = !hasPendingBitmap() && !isRendering()

    private fun createBitmapSingle(
        renderOptions: RenderOptions
    ) = AnnotationRenderingTypes.renderPageBitmap(renderOptions)
        .flatMap { bitmap ->
            Single.just(RenderingResult(BitmapHolder(bitmap), renderOptions))
        }

    private fun postOnAnimation(actionToRunAfterInvalidate: Runnable?) {
        pageView.postOnAnimation {
            pageView.invalidate()
            actionToRunAfterInvalidate?.run()
        }
    }

    private fun decodeBitmap(renderOptions: RenderOptions): Bitmap? {
        return SharedModules.getBitmapCache().lowResBitmapCache.get(renderOptions)
    }

    private fun composeRenderResult(renderOptions: RenderOptions, bitmap: Bitmap): RenderingResult {
        // The cached bitmap is stretched to the full size of the target bitmap, so a cache hit of
        // a different size still fills the page.
        val finalBitmapHolder: BitmapHolder = BitmapHolder(renderOptions.bitmapPool, renderOptions.inputMemBitmap)
        synchronized(finalBitmapHolder.bitmap) {
            val canvas = Canvas(finalBitmapHolder.bitmap)
            canvas.drawBitmap(bitmap, null, Rect(0, 0, finalBitmapHolder.bitmap.width, finalBitmapHolder.bitmap.height), null)
        }
        return RenderingResult(finalBitmapHolder, renderOptions)
    }

    /**
     * Performs the actual drawing of the low-res page to the canvas.
     */
    override fun draw(canvas: Canvas): Boolean {
        // Drawing requires a bound page model; without one the state is invalid, so this throws
        // instead of drawing a blank page.
        state ?: throw IllegalStateException("Trying to draw the LowResSubview while the State is not " +
            "initialized, meaning that the view was never bound to the page, or already recycled.")

        // Get the appropriate bitmap to draw, either cached or pending.
        val bitmapToDraw: Bitmap? = synchronized(this) {
            // When the page is not visible, the background color is drawn even if a bitmap exists.
            // cachedBitmap wins over pendingBitmap, and a pending bitmap of height zero is
            // ignored.
            when {
                !isPageVisible -> null // Page isn't visible, so fill with background color.
                cachedBitmap != null -> cachedBitmap?.bitmap
                pendingBitmap?.bitmap?.height ?: 0 > 0 -> pendingBitmap?.bitmap
                else -> null
            }
        }

        // Draw the bitmap or fill the background color.
        if (bitmapToDraw != null) {
            destRect.set(0, 0, pageView.width, pageView.height)
            canvas.drawBitmap(bitmapToDraw, null, destRect, paint)
            return true
        } else {
            canvas.drawColor(backgroundColor)
            // Returning false tells the caller that only the background color was drawn.
            return false
        }
    }

    override fun updateView() {}

    /**
     * Holds a rendered bitmap together with the options it was rendered with.
     */
    internal class RenderingResult(val bitmap: BitmapHolder, val renderOptions: RenderOptions)

    private fun renderPage(renderSize: BitmapSize, state: PageState, isVisible: Boolean): RenderOptions {
        val outputBitmap = SharedModules.getBitmapPool().getBitmap(renderSize.width, renderSize.height)

        val mediaRect = state.document.getRenderSettings()
        val cropRect = state.pageIndex

        val renderContext = RenderOptions.fromConfiguration(
            mediaRect,
            cropRect,
            Size(renderSize.width, renderSize.height),
            state.pageRenderConfiguration
        )

        val priority = if (isVisible) 15 else 5
        return renderContext.copy(
            inputMemBitmap = outputBitmap,
            priority = priority,
            linkedAnnotations = state.annotationIds,
            excludeAnnotations = state.rendererExcludedAnnotationTypes,
            annotationRenderFlags = state.annotationRenderFlags,
            useRenderWorkaroundForEmptyImages = !state.isRenderWorkaroundDisabled,
        )
    }

    private fun callRender(
        state: PageState,
        renderSizeClamped: BitmapSize,
        isVisible: Boolean
    ): RenderOptions {
        return createRenderCallable(state, renderSizeClamped, isVisible).call()
    }

    private fun createRenderCallable(
        state: PageState,
        renderSize: BitmapSize,
        isVisible: Boolean
    ) = Callable {
        return@Callable renderPage(renderSize, state, isVisible)
    }

    private fun createCachedMaybe(
        renderOptions: RenderOptions
    ) = Maybe.fromCallable<Bitmap> { decodeBitmap(renderOptions) }

    private fun createRenderFlowable(
        renderOptions: RenderOptions,
        cachedBitmap: Bitmap
    ): Flowable<RenderingResult> {
        val flowable = Single.fromCallable { composeRenderResult(renderOptions, cachedBitmap) }
            .toFlowable()

        // We have a cached render of different size, render the full version on the back.
        if (cachedBitmap.width != renderOptions.inputMemBitmap?.width ||
            cachedBitmap.height != renderOptions.inputMemBitmap?.height) {
            return flowable.concatWith(createBitmapSingle(renderOptions))
        }

        return flowable
    }
}
