package com.pspdfkit.internal.views.utils;

import android.graphics.RectF;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;

/**
 * Utility class generating smooth zoom animation based on the given zoom Rect.
 */
public class Zoomer {

    /**
     * Returns the fixed point of the linear map that takes the visible interval onto the expanding
     * interval, so scaling about it turns one into the other. For visible 0..100 and expanding
     * 50..100 it gives (100*50 - 0*100) / (100+50-0-100) = 100. Integer math truncates toward
     * zero.
     */
    public static int calculateZoomOutPivot(int visibleRectP1, int visibleRectP2, int expandingRectP1, int expandingRectP2) {
        int div = visibleRectP2 + expandingRectP1 - visibleRectP1 - expandingRectP2;

        if (div != 0) {
            return (visibleRectP2 * expandingRectP1 - visibleRectP1 * expandingRectP2) / div;
        } else  {
            // Equal lengths mean a pure shift with no fixed point, so the visible midpoint is used
            // instead.
            return (visibleRectP2 + visibleRectP1) / 2;
        }
    }

    private final DocumentView documentView;
    private final LayoutManager layoutManager;

    private boolean isRunning = false;

    private float currentScale;
    private float startScale;
    private float targetScale;

    private float focusX;
    private float focusY;

    private long zoomStartTime;
    private long zoomCurrentTime;
    private long zoomDuration;
    private Runnable zoomRunnable;

    public Zoomer(DocumentView documentView, LayoutManager layoutManager) {
        this.documentView = documentView;
        this.layoutManager = layoutManager;
    }

    public void performZoom(float focusX, float focusY, float currentScale, float targetScale, long duration) {
        // Stops any running animation first; a still posted callback then sees isRunning false
        // only until it is set again below, so it may run alongside the new one.
        interrupt();

        this.focusX = focusX;
        this.focusY = focusY;
        this.currentScale = currentScale;
        this.startScale = currentScale;
        this.targetScale = targetScale;
        this.zoomDuration = duration;

        this.layoutManager.onScaleBegin(currentScale, focusX, focusY);

        // Both times start equal so the first frame computes t = 0 and applies no scale change.
        zoomStartTime = zoomCurrentTime = AnimationUtils.currentAnimationTimeMillis();
        isRunning = true;

        if (zoomDuration > 0) {
            this.zoomRunnable = this::postZoom;
            ViewCompat.postOnAnimationDelayed(this.documentView, zoomRunnable, 8);
        } else {
            // With zero or negative duration the whole change is applied at once in this call.
            postZoom();
        }
    }

    public void performZoom(@NonNull RectF visibleRect, @NonNull RectF expandingRect, float currentScale, long duration) {
        interrupt();

        // Figure out how to zoom 'out' or 'in' to match the rectangle in question.

        // First find out the new scale.
        float newScale = Math.min(
                visibleRect.width() / expandingRect.width(),
                visibleRect.height() / expandingRect.height()
        );
        // The ratio is relative to what is on screen now, so it is multiplied by the current scale
        // to get an absolute scale.
        newScale = newScale * currentScale;

        // Clamped before the offsets below are computed, so the rectangle grows to match the scale
        // actually reachable.
        newScale = MathUtils.clamp(newScale, layoutManager.getMinZoomScale(), layoutManager.getMaxZoomScale());

        // If visible rectangle and expanding rectangle are same apart from scale factor,
        // then we don't need to update zoom, we just need to scroll to center expanding rectangle.
        boolean scrollOnly = Math.abs(currentScale - newScale) < 0.001F;

        // Simulate zoom out.

        // Calculate how much we need to offset the two rectangles to match the zoom target.
        // We currently assume that scale on both axes remains the same.
        float leftOffset = visibleRect.width() / (newScale / currentScale) - expandingRect.width();
        // Now similarly for vertical offset.
        float topOffset = visibleRect.height() / (newScale / currentScale) - expandingRect.height();

        // Move expanding rectangle edges out by these offsets.
        expandingRect.left -= leftOffset / 2;
        // Growing both edges by half the offset keeps the expanding rectangle centred while giving
        // it the visible aspect at the new scale.
        expandingRect.right += leftOffset / 2;
        expandingRect.top -= topOffset / 2;
        expandingRect.bottom += topOffset / 2;

        // Now figure out where the pivot point during the zoom out animation is supposed to be,
        // so it matches the zoom target.
        // We currently assume that pivot on both axis remains the same.
        float pivotX = calculateZoomOutPivot((int)expandingRect.left, (int)expandingRect.right, (int)visibleRect.left, (int)visibleRect.right);
        // Rectangle edges are truncated to int here, so the pivot can be off by up to a pixel.
        float pivotY = calculateZoomOutPivot((int)expandingRect.top, (int)expandingRect.bottom, (int)visibleRect.top, (int)visibleRect.bottom);

        this.focusX = pivotX;
        this.focusY = pivotY;
        this.currentScale = currentScale;
        this.startScale = currentScale;
        this.targetScale = newScale;
        this.zoomDuration = duration;

        if (scrollOnly) {
            // Scrolls by the expanding rectangle's centre coordinates as given, with the duration
            // narrowed to int.
            layoutManager.scrollBy((int) ((expandingRect.left + expandingRect.right) / 2.0F), (int) ((expandingRect.top + expandingRect.bottom) / 2.0F), (int) duration);
            // No scale callbacks are sent on this path, so onScaleBegin and onScaleEnd stay
            // unpaired only if neither was called.
            isRunning = false;
            return;
        } else {
            layoutManager.onScaleBegin(currentScale, pivotX, pivotY);
        }

        zoomStartTime = zoomCurrentTime = AnimationUtils.currentAnimationTimeMillis();
        isRunning = true;

        if (zoomDuration > 0) {
            this.zoomRunnable = this::postZoom;
            documentView.postOnAnimationDelayed(zoomRunnable, 8);
        } else {
            postZoom();
        }
    }

    private void postZoom() {
        if (!isRunning) {
            return;
        }

        float t = 1.0F;

        // Calculate animation however only if we have a non-zero duration.
        if (zoomDuration > 0) {
            // t is elapsed time over duration; it can pass 1 on a late frame, which the else
            // branch handles by snapping to the target.
            t = (float)(zoomCurrentTime - zoomStartTime) / zoomDuration;
        }

        if (t < 1.0F) {
            float scale = startScale + (t * (targetScale - startScale));

            // onScale takes a relative factor, so the step is divided by the scale already
            // applied; currentScale must be updated right after.
            layoutManager.onScale(scale / currentScale, focusX, focusY);
            currentScale = scale;

            zoomCurrentTime = AnimationUtils.currentAnimationTimeMillis();
            // zoomCurrentTime is sampled before reposting, so each frame uses the time of the
            // previous frame's end.
            documentView.postOnAnimationDelayed(zoomRunnable, 8);
        } else {
            // The final step goes exactly to targetScale, so rounding in earlier steps never
            // accumulates.
            layoutManager.onScale(targetScale / currentScale, focusX, focusY);
            layoutManager.onScaleEnd(targetScale);

            isRunning = false;
        }
    }

    public boolean isFinished() {
        return !isRunning;
    }

    public void interrupt() {
        isRunning = false;
    }
}
