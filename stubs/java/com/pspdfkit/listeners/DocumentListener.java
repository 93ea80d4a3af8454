// Stand-in for the PDF SDK's com.pspdfkit.listeners.DocumentListener: document load, page, click, zoom and save events.
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

public interface DocumentListener {
    default void onDocumentLoaded(@NonNull PdfDocument document) {}

    default void onDocumentLoadFailed(@NonNull Throwable exception) {}

    default boolean onDocumentSave(@NonNull PdfDocument document, @NonNull DocumentSaveOptions saveOptions) { return true; }

    default void onDocumentSaved(@NonNull PdfDocument document) {}

    default void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception) {}

    default void onDocumentSaveCancelled(@Nullable PdfDocument document) {}

    default boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event, @Nullable PointF pagePosition,
            @Nullable Annotation clickedAnnotation) { return false; }

    default boolean onDocumentClick() { return false; }

    default void onPageChanged(@NonNull PdfDocument document, int pageIndex) {}

    default void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor) {}

    default void onPageUpdated(@NonNull PdfDocument document, int pageIndex) {}
}
