package com.pspdfkit.internal.views.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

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
public abstract class DocumentListenerViewGroup extends ViewGroup implements DocumentListener {

    public DocumentListenerViewGroup(Context context) {
        super(context);
    }

    public DocumentListenerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocumentListenerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DocumentListenerViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * These callbacks do nothing. The ViewGroup stays abstract because onLayout is not implemented
     * here.
     */
    @Override
    @UiThread
    public void onDocumentLoaded(@NonNull PdfDocument document) {

    }

    @Override
    public void onDocumentLoadFailed(@NonNull Throwable throwable) {

    }

    /**
     * Returning false leaves the document click unconsumed.
     */
    @Override
    public boolean onDocumentClick() {
        return false;
    }

    /**
     * Returning false does not consume the page click, so default click handling continues.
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
     * Returning true allows the save to go ahead. Override and return false to block it.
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
