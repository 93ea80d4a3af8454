package com.pspdfkit.internal.views.page.subview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Size
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.core.AnnotationSaveManager
import com.pspdfkit.internal.rendering.AnnotationRenderingTypes
import com.pspdfkit.internal.rendering.options.RenderOptions
import com.pspdfkit.internal.rendering.options.RenderRegion
import com.pspdfkit.internal.utilities.requireArgumentNotNull
import com.pspdfkit.internal.utilities.ObjectPool
import com.pspdfkit.internal.utilities.recycler.Recyclable
import com.pspdfkit.internal.utilities.threading.PriorityScheduler
import com.pspdfkit.internal.utilities.threading.disposeSafely
import com.pspdfkit.internal.views.page.PageLayout.State as PageState
import com.pspdfkit.internal.views.page.PageView
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * This class renders a page in tiles.
 */
internal class TileSubview(pageView: PageView, displayMetrics: DisplayMetrics) : PageView.Subview(pageView), Recyclable {

    /** Keeps track of previous tiles before a zoom operation starts, so they stay displayed until new ones replace them. */
    private val previousTiles: MutableList<Tile>
    /** Keeps track of the scale of previous tiles */
    private var previousScale = 0f

    /** Keeps track of the tiles currently used for displaying this page. */
    private val tiles: MutableList<Tile> = ArrayList(maxTiles + 1)
    /** Current scale of this tiled view, 0 if no tiles were rendered. */
    private var currentScale = 0f

    /**
     * Scheduler on which the tiles are computed.
     */
    private val renderExecutor: PriorityScheduler = Modules.getThreading()
        .getNewPriorityScheduler(
            "tile-coordinator",
            1
        )

    /**
     * Represents the visible area of this page in its coordinate system in pixels (this would change on zoom).
     * Used to compute which tiles are needed to show to user, and which ones are redundant.
     */
    private val visibleRect: Rect = Rect()

    private val paint: Paint = Paint()

    private val rectCache = ObjectPool(object : ObjectPool.Factory<Rect> { override fun create() = Rect() }, 500)

    private var renderSubscription: Disposable? = null

    private val tileWidth: Int
    private val tileHeight: Int

    init {
        previousTiles = ArrayList(maxTiles + 1)
        visibleRect.set(pageView.localVisibleRect)
        // Each tile is a quarter of the screen, so a 1080x1920 display gives 540x960 tiles.
        tileWidth = displayMetrics.widthPixels / 2
        tileHeight = displayMetrics.heightPixels / 2

        // Every tile bitmap is taken from this pool, so its size has to match the tile size before
        // any Tile is created.
        AnnotationSaveManager.bitmapPool().setSize(tileWidth, tileHeight)
    }

    private fun clearPreviousTiles() {
        recycleTiles(previousTiles)
        previousTiles.clear()
        previousScale = 0f
    }

    private val tileGrid: MutableList<Rect> = ArrayList((maxTiles + 1) * 2)

    private fun recycleTileGrid() {
        rectCache.releaseAll(tileGrid)
        tileGrid.clear()
    }

    /**
     * Checks which [tiles] are still visible (intersect the current [visibleRect]).
     *
     * To save bitmap allocations, it is important to release the no longer used [tiles]
     * first and only then to allocate new [tiles], ensuring reusability of at least some bitmaps.
     */
    private fun diffTiles() {
        val state = state ?: return

        // With no tiles there is nothing to diff, so a full render starts unless one is already
        // running; a null subscription counts as not running.
        if (tiles.isEmpty()) {
            // If no tiles were ready in the first place, and no render process is currently active
            // begin rendering.
            if (renderSubscription?.isDisposed != false) {
                renderTiles()
            }
            return
        }
        // Tiles kept here are drawn at the current zoom, so the draw scale factor becomes 1.
        currentScale = state.zoom

        var removedAnyTiles = false
        val oldTilePositions = mutableListOf<Rect>()
        val iterator = tiles.iterator()
        while (iterator.hasNext()) {
            val tile = iterator.next()
            // Tiles outside the view are released before new ones are created, so their bitmaps
            // return to the pool and can be reused by the new tiles.
            if (!Rect.intersects(tile.position, visibleRect)) {
                tile.releaseBitmap()
                iterator.remove()
                removedAnyTiles = true
                continue
            }

            oldTilePositions.add(tile.position)
        }

        // Add tiles for the visible grid positions that aren't covered yet.
        synchronized(this) {
            for (next in tileGrid) {
                if (Rect.intersects(next, visibleRect)) {
                    // Rect.equals compares coordinates, so a grid cell matches an existing tile at the
                    // same position.
                    if (oldTilePositions.contains(next)) {
                        continue
                    }

                    Tile(state, next).also { tiles.add(it) }.startRender()
                }
            }
        }

        // If some tiles were deleted without having been replaced, ensure the display is
        // cleared of them.
        if (removedAnyTiles) {
            pageView.postInvalidateOnAnimation()
        }
    }

    override fun recycle() {
        super.recycle()
        renderSubscription = renderSubscription.disposeSafely()
        clearTiles()
    }

    private fun clearTiles() {
        clearPreviousTiles()
        val alreadyEmpty = tiles.isEmpty()
        recycleTiles(tiles)
        tiles.clear()
        currentScale = 0f

        // Ensure the draw call removed the tiles from the display.
        if (!alreadyEmpty) {
            pageView.postInvalidateOnAnimation()
        }
    }

    /**
     * Computes the grid of tile rectangles that covers the whole page at the current zoom.
     */
    private fun computeTileGrid() {
        val state = state ?: return
        recycleTileGrid()
        // The grid is anchored half a tile before the visible area, then stepped back in whole
        // tiles until it starts at or before zero, so tile edges stay aligned to the visible rect.
        var initialOffsetX = visibleRect.left - tileWidth / 2
        var initialOffsetY = visibleRect.top - tileHeight / 2

        // Shift the grid origin so it starts at or before the page's left and top edges.
        if (initialOffsetX > 0) {
            // With a tile width of 540 and an offset of 1000, this subtracts (1 + 1) * 540 = 1080,
            // which gives -80.
            initialOffsetX -= (initialOffsetX / tileWidth + 1) * tileWidth
        }
        if (initialOffsetY > 0) {
            initialOffsetY -= (initialOffsetY / tileHeight + 1) * tileHeight
        }
        val zoom = state.zoom
        val absolutePixelWidth = (state.pageSize.width * zoom).toInt()
        val absolutePixelHeight = (state.pageSize.height * zoom).toInt()

        // The extra tile covers the remainder of the integer division, so the grid reaches past
        // the right and bottom page edges.
        val tilesHorizontally = (abs(initialOffsetX) + absolutePixelWidth) / tileWidth + 1
        val tilesVertically = (abs(initialOffsetY) + absolutePixelHeight) / tileHeight + 1

        for (i in 0 until tilesHorizontally) {
            for (j in 0 until tilesVertically) {
                val newTileLeft = i * tileWidth + initialOffsetX
                val newTileTop = j * tileHeight + initialOffsetY
                // Rects come from the pool and go back to it in recycleTileGrid, so they are only
                // valid until the next grid computation.
                val rect = rectCache.obtain().apply {
                    set(
                        newTileLeft,
                        newTileTop,
                        newTileLeft + tileWidth,
                        newTileTop + tileHeight
                    )
                }
                tileGrid.add(rect)
            }
        }
    }

    /**
     * Starts rendering the tiles in a async thread for each visible part of the page.
     */
    private fun renderTiles() {
        val state = state ?: return
        // Only a complete set is kept for display during the zoom; a partial set would leave gaps,
        // so it is recycled instead.
        if (allTilesReady()) {
            // If all tiles were ready, keep them as previous tiles so they stay displayed
            // until the new tiles are ready.
            clearPreviousTiles()
            previousTiles.addAll(tiles)
            previousScale = currentScale
        } else {
            // Recycle them as soon as possible, so they can be reused
            recycleTiles(tiles)
        }

        tiles.clear()
        currentScale = state.zoom

        // We can only have one rendering request at a time.
        renderSubscription.disposeSafely()

        val createdTiles: MutableList<Tile> = ArrayList(maxTiles + 1)
        var cancelled = false
        renderSubscription = Single.fromCallable {
            // This runs on the render scheduler, which calls computeTileGrid and reads visibleRect
            // off the main thread.
            synchronized(this) {
                if (!cancelled) createdTiles.addAll(createTiles(this, state))
            }
            createdTiles
        }
            .subscribeOn(renderExecutor.createScheduler(5))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                synchronized(this) {
                    cancelled = true
                    recycleTiles(createdTiles)
                    createdTiles.clear()
                }
            }
            .subscribe(object : Consumer<MutableList<Tile>> {
                override fun accept(newTiles: MutableList<Tile>) {
                    // The tiles list is cleared again on the main thread because diffTiles may
                    // have added tiles while the callable was running.
                    tiles.clear()
                    tiles.addAll(newTiles)
                }
            })
    }

    /**
     * Whenever the background process is done rendering tiles, displays them in detail mode.
     */
    private fun switchToDetailQuality() {
        // Check whether all tiles are rendered correctly.
        if (!allTilesReady()) {
            return
        }

        // Recycle the previously active set of tiles, if there are any.
        clearPreviousTiles()

        // Done, update state and invalidate the view.
        pageView.onSubviewRendered(PageView.RenderType.Detail)
        pageView.postInvalidateOnAnimation()
    }

    /**
     * Draws the previous tiles on the provided [canvas] if there are any, otherwise the current tiles.
     *
     * @return Whether any tiles were drawn.
     */
    override fun draw(canvas: Canvas): Boolean {
        val state = state
            ?: throw IllegalStateException("Trying to draw the TileSubview while the State is not initialized, meaning that the view was never bound to the page, or already recycled.")

        if (pageView.hasRenderedLowRes()) {
            // Previous tiles take priority while they exist; they stay until switchToDetailQuality
            // clears them once the new set is fully rendered.
            return drawTiles(state, canvas, this, previousTiles, previousScale) ||
                    drawTiles(state, canvas, this, tiles, currentScale)
        }
        return false
    }

    /**
     * Render [tiles] scaling them if necessary.
     */
    private fun drawTiles(
        state: PageState,
        canvas: Canvas,
        tileSubview: TileSubview,
        tiles: MutableList<Tile>,
        scale: Float
    ): Boolean {
        if (tiles.isEmpty() || scale == 0f) {
            return false
        }

        // [scale] can change from Render To Render and we want to support it
        val scaleFactor = state.zoom / scale
        canvas.save()
        canvas.scale(scaleFactor, scaleFactor)

        for (tile in tiles) {
            if (!tile.isRendered) {
                continue
            }
            tile.bitmap?.let { bitmap ->
                canvas.drawBitmap(bitmap, tile.position.left.toFloat(), tile.position.top.toFloat(), tileSubview.paint)
            }
        }
        canvas.restore()

        return true
    }

    fun refreshTiles(forceRerender: Boolean) {
        val state = state ?: throw IllegalStateException("Trying to update the TileSubview while the State is not initialized, meaning that the view was never bound to the page, or already recycled.")
        val pvIsVisible = pageView.isPageVisibleToUser()
        // Update the visible rectangle each time we refresh, as it's a widely-used parameter
        // in tile-computation.
        synchronized(this) { visibleRect.set(pageView.getLocalVisibleRect()) }
        // The gap between 0.9 and 1.1 acts as a hysteresis band: between the two thresholds, tiles
        // are shown only while the view is not scrolling.
        val shouldRenderTiles = state.zoom > 0.9f
        val shouldDisplayDetailMode = state.zoom > 1.1f
        val isScrolling = pageView.parentView.parentView.isScrolling()
        // currentScale is 0 when no tiles exist, which routes the refresh to diffTiles, and
        // diffTiles then starts a fresh render.
        val shouldExecuteZoomUpdate = currentScale != state.zoom && currentScale != 0f

        when {
            // If the current page will be visible in view, we want to reuse already rendered tiles
            // as long as we can, even when the scaling differs. It is better to render blurrier/pixelated tiles
            // than to have inconsistent display (pieces of renders load at each zoom/slide step).

            pvIsVisible -> when {
                // If its above the detail threshold, or above the render threshold while the scroll is idle,
                // we want to show highly detailed tiles.
                shouldDisplayDetailMode || (shouldRenderTiles && !isScrolling) -> when {
                    // Without forceRerender, the stale tiles keep being drawn scaled rather than
                    // flickering in piece by piece on every zoom step.
                    shouldExecuteZoomUpdate -> when {
                        // The zoom changed since the tiles were rendered, only re-render when asked to.
                        forceRerender -> renderTiles()
                    }
                    else -> diffTiles()
                }

                // Below the detail threshold and while scrolling, tiles are dropped.
                isScrolling -> clearTiles()
            }

            // The page isn't visible, so none of its tiles are needed.
            else -> clearTiles()
        }
    }

    override fun updateView() = refreshTiles(false)

    private fun createTiles(tileSubview: TileSubview, state: PageState): MutableList<Tile> {
        val newTiles: MutableList<Tile> = ArrayList(maxTiles + 1)

        tileSubview.computeTileGrid()

        // Now that we have the grid of all possible tiles, calculate which ones are actually visible
        // (intersect with the visibleRect).
        tileSubview.tileGrid.forEach { position ->
            if (Rect.intersects(position, tileSubview.visibleRect)) {
                Tile(state, position).also { newTiles.add(it) }
            }
        }

        for (tile in newTiles) {
            tile.startRender()
        }
        return newTiles
    }

    /**
     * Helper method to recycle tiles from a list.
     * This ensures that the tile->release flow is always the same.
     *
     * @param tiles Tiles to have their bitmap recycled.
     */
    private fun recycleTiles(tiles: List<Tile>) {
        for (tile in tiles) {
            tile.releaseBitmap()
        }
    }

    /**
     * This is true for an empty list, so an empty set is treated as ready.
     */
    fun allTilesReady(): Boolean {
        return tiles.all { it.isRendered }
    }

    fun onVisibleRectChanged() {
        if (pageView.hasRenderedLowRes()) {
            // Update the visible rectangle, it's a widely used parameter in tile-computation, we
            // set it before asking the renderer to re-render the tiles.
            synchronized(this) { visibleRect.set(pageView.getLocalVisibleRect()) }
            renderTiles()
        }
    }

    /**
     * Shuts down the scheduler used for computing the tiles.
     */
    fun finalize() {
        // finalize runs only when the garbage collector decides to, so the scheduler stays alive
        // until then.
        renderExecutor.shutdown()
    }

    /**
     * A simple representation of a tile that can be stored and redrawn individually.
     */
    inner class Tile(state: PageState, tilePosition: Rect) {
        var bitmap: Bitmap?
        val position: Rect
        var isRendered = false

        private var renderSubscription: Disposable? = null
        private val renderOptions: RenderOptions
        private val pageState: PageState = state

        init {
            requireArgumentNotNull(state, "state was null")
            position = Rect(tilePosition)
            // Reuse bitmap pool to minimize allocations.
            bitmap = AnnotationSaveManager.bitmapPool().obtain()
            checkNotNull(bitmap) { "tileBitmap was null" }

            val renderOptionsBuilder = RenderOptions

            renderOptions = renderOptionsBuilder.build(
                state.document.renderSettings,
                state.pageIndex,
                Size(bitmap!!.width, bitmap!!.height),
                state.pageRenderConfiguration
            ).copy(
                targetBitmap = bitmap,
                enableAnnotationRendering = !state.isPreview
            )
        }

        /**
         * Starts the asynchronous rendering process.
         * The view gets invalidated automatically on success.
         */
        fun startRender() {
            // Cancel possible already running render first
            cancelRender()
            // Weak references let a finished render skip its update when the tile or the subview
            // has already been collected.
            val tileReference = WeakReference(this)
            val subviewReference = WeakReference(this@TileSubview)
            renderSubscription = AnnotationRenderingTypes
                .render(buildRenderOptions())
                .delaySubscription(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ renderedBitmap ->
                    val tile = tileReference.get()
                    val subview = subviewReference.get()
                    if (tile != null && subview != null) {
                        tile.bitmap = renderedBitmap
                        tile.isRendered = true
                        // Each finished tile checks whether the whole set is done; only the last
                        // one switches to detail quality and drops the previous tiles.
                        subview.switchToDetailQuality()
                        subview.pageView.postInvalidateOnAnimation()
                    }
                }) { throwable ->
                    PdfLog.e(
                        TAG,
                        "Failed when trying to render a tile at position " + position + ", reason: " + throwable.message
                    )
                }
        }

        fun cancelRender() {
            renderSubscription = renderSubscription.disposeSafely()
            // Setting isRendered to false keeps a cancelled tile from being drawn with a partially
            // rendered bitmap.
            isRendered = false
        }

        fun releaseBitmap() {
            cancelRender()
            // Return the bitmap to the pool so it can be reused.
            AnnotationSaveManager.bitmapPool().release(bitmap)
            bitmap = null
        }

        private fun buildRenderOptions(): RenderOptions {
            val fitSize = Size(
                (pageState.pageSize.width * currentScale).toInt(),
                (pageState.pageSize.height * currentScale).toInt()
            )
            // When the view is more than about 83% of the page in either dimension, a different
            // interpolation value is used.
            val tileBigTile = visibleRect.width() * 1.2f > fitSize.width || visibleRect.height() * 1.2f > fitSize.height
            val detailMode = tileBigTile
            // The page is shifted by the tile's top-left corner, so that corner lands at (0,0) in
            // the tile bitmap.
            val negativeTranslation = Point(-position.left, -position.top)

            return renderOptions.copy(
                renderRegion = RenderRegion(negativeTranslation, fitSize),
                interpolationQuality = if (detailMode) 3 else 10,
                drawnAnnotationIds = pageState.annotationIds,
                excludedAnnotationTypes = pageState.rendererExcludedAnnotationTypes,
                formsRenderingEnabled = pageState.isRenderingForms
            )
        }
    }

    companion object {
        /** Max number of tiles this view should keep. */
        private const val maxTiles = 8

        private const val TAG = "PSPDF.TileSubview"
    }
}
