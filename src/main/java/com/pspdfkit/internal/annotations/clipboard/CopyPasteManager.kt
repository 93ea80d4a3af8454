package com.pspdfkit.internal.annotations.clipboard

import android.graphics.PointF
import com.pspdfkit.annotations.Annotation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Annotation clipboard operations for a document. Each action has a blocking form that reports
 * success or returns the pasted annotations, and an Rx form that signals completion or emits
 * nothing when there is nothing to paste.
 */
internal interface CopyPasteManager {

    /**
     * @return True, if the operation was successful, False otherwise.
     */
    fun copyAnnotation(annotation: Annotation): Boolean

    /**
     * Copies a list of annotations to the clipboard, if possible.
     *
     * @return True, if the operation was successful, False otherwise.
     */
    fun copyAnnotations(annotations: List<Annotation>): Boolean

    /**
     * Async version of [copyAnnotation].
     */
    fun copyAnnotationAsync(annotation: Annotation): Completable

    /**
     * Async version of [copyAnnotations].
     */
    fun copyAnnotationsAsync(annotations: List<Annotation>): Completable

    /**
     * @return True, if the operation was successful, False otherwise.
     */
    fun cutAnnotation(annotation: Annotation): Boolean

    /**
     * Removes annotations from the current document and adds them to the clipboard.
     *
     * @return True, if the operation was successful, False otherwise.
     */
    fun cutAnnotations(annotations: List<Annotation>): Boolean

    /**
     * Async version of [cutAnnotation].
     */
    fun cutAnnotationAsync(annotation: Annotation): Completable

    /**
     * Async version of [cutAnnotations].
     */
    fun cutAnnotationsAsync(annotations: List<Annotation>): Completable

    /**
     * Pastes an annotation that was previously copied to the clipboard into the document. If no
     * annotation is present in the clipboard, no action is performed.
     *
     * @return An optional list of pasted annotations or null if nothing was pasted.
     */
    fun pasteAnnotations(pageIndex: Int): List<Annotation>?

    /**
     * Same as [pasteAnnotations] but positions the pasted annotation to the coordinates
     * marked by the [PointF] position on the page.
     *
     * @return An optional list of pasted annotations or null if nothing was pasted.
     */
    fun pasteAnnotations(pageIndex: Int, pagePosition: PointF): List<Annotation>?

    /**
     * Async version of [pasteAnnotations].
     */
    fun pasteAnnotationsAsync(pageIndex: Int): Maybe<List<Annotation>>

    /**
     * Async version of [pasteAnnotations].
     */
    fun pasteAnnotationsAsync(pageIndex: Int, pagePosition: PointF): Maybe<List<Annotation>>

    /**
     * Reports whether the clipboard currently holds annotations to paste. A false result matches
     * the case where pasteAnnotations performs no action and returns null, and
     * pasteAnnotationsAsync completes empty.
     */
    fun canPasteAnnotations(): Boolean
}
