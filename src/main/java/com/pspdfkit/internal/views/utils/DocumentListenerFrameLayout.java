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
 * A basic implementation of {@link DocumentListener} that overrides the document callbacks with the default behavior.
 */
public class DocumentListenerFrameLayout extends FrameLayout implements DocumentListener {
    public DocumentListenerFrameLayout(Context context) {
        super(context);
    }

    public DocumentListenerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocumentListenerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DocumentListenerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The load, zoom, page and save callbacks are empty so subclasses override only the events
     * they need.
     */
    @Override
    @UiThread
    public void onDocumentLoaded(@NonNull PdfDocument document) {

    }

    @Override
    public void onDocumentLoadFailed(@NonNull Throwable throwable) {

    }

    /**
     * Returning false leaves the document click unconsumed, so other listeners and default
     * handling still run.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    /**
     * Returning false does not consume the page click. A subclass that returns true claims the
     * event.
     */
    @Override
    public boolean onPageClick(@NonNull PdfDocument document,
                               @IntRange(from = 0) int pageIndex,
                               @Nullable MotionEvent event,
                               @Nullable PointF pagePosition,
                               @Nullable Annotation clickedAnnotation) {
        return false;
    }

    /**
     * Returning true lets the save proceed. A subclass can veto the save by returning false.
     */
    @Override
    public boolean onDocumentSave(@NonNull PdfDocument document, @NonNull DocumentSaveOptions documentSaveOptions) {
        return true;
    }

    @Override
    public void onPageUpdated(@NonNull PdfDocument document, @IntRange(from = 0) int page) {

    }

    @Override
    public void onPageChanged(@NonNull PdfDocument document, @IntRange(from = 0) int page) {

    }

    @Override
    public void onDocumentZoomed(@NonNull PdfDocument document,
                                 @IntRange(from = 0) int pageIndex,
                                 float scaleFactor) {

    }

    @Override
    public void onDocumentSaved(@NonNull PdfDocument document) {

    }

    @Override
    public void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception) {

    }

    @Override
    public void onDocumentSaveCancelled(PdfDocument document) {

    }
}
