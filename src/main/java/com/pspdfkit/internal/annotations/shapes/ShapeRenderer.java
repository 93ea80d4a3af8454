package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.internal.utilities.recycler.Recyclable;
import com.pspdfkit.internal.utilities.threading.PriorityScheduler;
import com.pspdfkit.internal.utilities.threading.RxUtilsKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Renders a list of shape drawables into a bitmap via
 * {@link #renderAsync(Rect, List, Matrix, float, long)}.
 * <p>
 * The renderer is reusable and should be recycled via {@link #recycle()} when not used anymore.
 * Recycling it also recycles the internal {@link Bitmap} of the previous rendering.
 */
public final class ShapeRenderer implements Recyclable {

    /** The renderer is basically a {@link Bitmap} holder, this is the {@link Canvas} we'll draw to. */
    @NonNull private final Canvas canvas;

    /** The renderer is basically a {@link Bitmap} holder, this is the {@link Bitmap} we'll draw to. */
    @Nullable private Bitmap bitmap = null;

    /**
     * Handle of the pending render chain; cancelRender() disposes it and RenderObserver clears it
     * once a render succeeds.
     */
    @Nullable
    Disposable renderDisposable;

    /** If there is a valid bitmap that has been rendered. */
    private boolean bitmapValid = false;

    /** Paint to draw the fill of each shape path. */
    @NonNull private final Paint fillPaint;

    /** Paint to draw the stroke of each shape path. */
    @Nullable private final Paint strokePaint;

    /** The bounds of the last rendered bitmap, or of the last request that had nothing to draw. */
    @NonNull private Rect bounds;

    /** Copy of the transformation matrix of the last render request. */
    @NonNull private final Matrix matrix = new Matrix();

    /**
     * Single-threaded priority scheduler, so at most one render callable runs at a time and
     * renders never touch the shared canvas concurrently.
     */
    @NonNull private final PriorityScheduler scheduler;

    public ShapeRenderer(@NonNull final Paint fillPaint, @Nullable final Paint strokePaint) {
        this.canvas = new Canvas();
        this.bounds = new Rect();
        this.fillPaint = new Paint(fillPaint);
        this.strokePaint = strokePaint != null ? new Paint(strokePaint) : null;
        // Paints are copied, so later changes to the caller's paints do not affect renders already
        // set up.
        this.scheduler = Modules.getThreading().getNewPriorityScheduler("pspdfkit-shape-render", 1);
    }

    /**
     * Renders all the given shapes into a bitmap covering the given bounds.
     * <p>
     * The rendering is always performed on a background thread, so you can set it up on the UI thread.
     * But it must be both set up and unsubscribed from the main thread.
     *
     * @param bounds The bounds to render.
     * @param shapes The shapes to draw.
     * @param matrix The transformation matrix passed to the shapes.
     * @param scale  The scale passed to the shapes.
     * @param delay  The delay in ms to wait before performing the actual rendering.
     * @return A Completable that completes on the main thread. The subscription can (and should) be used to cancel the rendering operation.
     * @see ShapeRenderer
     */
    @MainThread
    @NonNull
    public Completable renderAsync(@NonNull final Rect bounds, @NonNull final List<? extends ShapeDrawable> shapes, @NonNull final Matrix matrix, final float scale, final long delay) {
        return Completable.create(emitter -> {
            // Cancel the last rendering action if it's still pending.
            cancelRender();
            // Disposing the previous chain first lets its doOnDispose reset the shapes' draw
            // states before the new chain takes them.
            renderDisposable = (Disposable) createRenderSingle(bounds, shapes, matrix, scale, delay).subscribeWith(new RenderObserver(this, emitter));
        });
    }

    @NonNull
    public Rect getBounds() {
        return bounds;
    }

    public boolean hasValidBitmap() {
        return bitmapValid && bitmap != null && !bitmap.isRecycled();
    }

    @Override
    public void finalize() throws Throwable {
        scheduler.shutdown();
        super.finalize();
    }

    @Override
    public void recycle() {
        cancelRender();

        synchronized (this) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    @NonNull
    private Single createRenderSingle(@NonNull final Rect bounds,
                                      @NonNull final List<? extends ShapeDrawable> shapes, @NonNull final Matrix matrix,
                                      final float scale, final long delay) {
        // With nothing to draw the Single never emits, so the returned Completable never
        // completes; only the bounds are updated, and the old bitmap stays in place but is marked
        // invalid.
        if (shapes.size() == 0 || bounds.isEmpty()) {
            // Reset some vars, we assume nothing will be drawn.
            this.bounds = new Rect(bounds);
            return Single.never();
        }

        // Copy the render inputs.
        bitmapValid = false;
        final Rect bitmapBounds = new Rect(bounds);
        // The shapes list and bounds are copied so that caller changes made while rendering runs
        // in the background do not affect this render.
        final List<ShapeDrawable> localShapes = new ArrayList<>(shapes);
        this.matrix.set(matrix);

        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // Calculate the sampleSize for the bitmap bounds:
                final int sampleSize = computeSampleSize(bitmapBounds);
                // Integer division floors the size, e.g. 1001 px wide at sampleSize 2 gives a 500
                // px bitmap.
                final int drawBitmapWidth = bitmapBounds.width() / sampleSize;
                final int drawBitmapHeight = bitmapBounds.height() / sampleSize;

                final Bitmap oldBitmap;
                // This locks the renderer for the whole draw, so recycle() cannot run while
                // drawing.
                synchronized (ShapeRenderer.this) {
                    oldBitmap = bitmap;

                final Bitmap newDrawBitmap;
                // The cached bitmap is reused only when its size matches exactly; otherwise it is
                // recycled and replaced.
                if (oldBitmap == null || oldBitmap.getWidth() != drawBitmapWidth || oldBitmap.getHeight() != drawBitmapHeight) {
                    // The cached bitmap size differs from the desired one so create a new bitmap.
                    if (oldBitmap != null) {
                        oldBitmap.recycle();
                        bitmap = null;
                    }
                    newDrawBitmap = Bitmap.createBitmap(drawBitmapWidth, drawBitmapHeight, Bitmap.Config.ARGB_8888);
                    canvas.setBitmap(newDrawBitmap);
                    canvas.setMatrix(null); // Avoid any previous matrix transforms to apply.
                } else {
                    newDrawBitmap = oldBitmap;
                    // A reused bitmap still holds the previous frame, so it is cleared to fully
                    // transparent before drawing.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.setMatrix(null); // Avoid any previous matrix transforms to apply.
                }

                // The save and restore pair keeps this render's scale and translation from
                // carrying over to the next one.
                canvas.save();
                // Scale down canvas by the sampleSize so the bitmap we're drawing to is smaller while we render at full condition.
                if (sampleSize != 1) {
                    canvas.scale(1.0f / sampleSize, 1.0f / sampleSize);
                }
                // Take the bounds into account.
                canvas.translate(-bitmapBounds.left, -bitmapBounds.top);

                for (final ShapeDrawable shape : localShapes) {
                    // Shapes still being drawn are skipped and show up in a later render.
                    if (shape.getState() == ShapeDrawable.DrawState.IN_PROGRESS) {
                        continue;
                    }

                    // The original matrix is passed here, not the copy in this.matrix.
                    shape.hitTest(scale, matrix);
                    shape.drawPreview(canvas, fillPaint, strokePaint);
                }

                canvas.restore();
                return newDrawBitmap;
                }
            }
        })
                .subscribeOn(scheduler.createScheduler(5))
                .delaySubscription(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnSuccess(newDrawBitmap -> {
            // State changes and the bitmap swap happen on the main thread, after rendering
            // finished in the background.
            for (final ShapeDrawable shape : localShapes) {
                if (shape.getState() == ShapeDrawable.DrawState.DONE) {
                    shape.setState(ShapeDrawable.DrawState.RENDERED);
                }
            }

            bitmap = newDrawBitmap;
            this.bounds = bitmapBounds;
            bitmapValid = true;
        }).doOnDispose(() -> {
            // Set all remaining shapes to DrawState.DONE again (if they are not drawn yet).
            for (final ShapeDrawable shape : localShapes) {
                // On cancel, shapes that were not yet marked RENDERED go back to DONE so the next
                // render picks them up.
                if (shape.getState() != ShapeDrawable.DrawState.RENDERED) {
                    shape.setState(ShapeDrawable.DrawState.DONE);
                }
            }
        });
    }

    /**
     * @param bounds The bounds to break down.
     * @return The sample size needed so the bitmap for the given bounds stays within the limits of
     * {@link RectUtils2#getMaxBitmapWidth} and {@link RectUtils2#getMaxBitmapHeight}.
     */
    private int computeSampleSize(@NonNull final Rect bounds) {
        final int maxWidth = RectUtils2.getMaxBitmapWidth(bounds.width(), -1, null);
        final int maxHeight = RectUtils2.getMaxBitmapHeight(bounds.height(), -1, null);

        // This is the ratio by which the bounds exceed the max bitmap size on the worse axis,
        // rounded up; e.g. a width of 5000 with a max of 2048 gives a ratio of 3 before conversion
        // to a sample size.
        return GeometryUtils.nextPowerOfTwo((int) Math.max(Math.ceil((float) bounds.width() / maxWidth),
                Math.ceil((float) bounds.height() / maxHeight)));
    }

    public void cancelRender() {
        bitmapValid = false;
        // disposeSafely handles a null disposable; its return value replaces the field.
        renderDisposable = RxUtilsKt.disposeSafely(renderDisposable);
    }

}
