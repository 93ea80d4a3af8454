package com.pspdfkit.internal.views.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/**
 * FrameLayout with all {@link DocumentListener} callbacks overridden with do-nothing logic.
 *
 */
public class NoOpDocumentFrameLayout extends FrameLayout implements DocumentListener {
    /**
     * Base layout that answers every document callback with no effect, so subclasses override only
     * what they use.
     */
    public NoOpDocumentFrameLayout(Context context) {
        super(context);
    }

    public NoOpDocumentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoOpDocumentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoOpDocumentFrameLayout(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @UiThread
    @Override
    public void onDocumentLoaded(@NonNull final PdfDocument document) {
    }

    /**
     * Returning true lets the save go ahead; subclasses override only the callbacks they need.
     */
    @Override
    public boolean onDocumentSave(
            @NonNull final PdfDocument document, @NonNull final DocumentSaveOptions options) {
        return true;
    }

    @Override
    public void onDocumentSaved(@NonNull final PdfDocument document) {
    }

    @Override
    public void onDocumentSaveFailed(
            @NonNull final PdfDocument document, @NonNull final Throwable exception) {
    }

    @Override
    public void onDocumentSaveCancelled(final PdfDocument document) {
    }

    @Override
    public void onPageUpdated(@NonNull PdfDocument document, @IntRange int pageIndex) {
    }

    @Override
    public void onPageChanged(@NonNull PdfDocument document, @IntRange int pageIndex) {
    }

    /**
     * Returning false leaves the click unconsumed so other listeners still receive it.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public void onDocumentLoadFailed(@NonNull final Throwable exception) {
    }

    /**
     * Returning false means the page click is not handled here, even when an annotation was hit.
     */
    @Override
    public boolean onPageClick(
            @NonNull final PdfDocument document,
            @IntRange final int pageIndex,
            @Nullable final MotionEvent event,
            @Nullable final PointF pagePosition,
            @Nullable final Annotation clickedAnnotation) {
        return false;
    }

    @Override
    public void onDocumentZoomed(
            @NonNull final PdfDocument document, @IntRange int pageIndex, final float scaleFactor) {
    }
}
