package com.pspdfkit.internal.views.outline.annotations

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.WidgetAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormElement
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.internal.undo.annotations.UndoStateListener
import com.pspdfkit.internal.utilities.AnnotationUtils
import com.pspdfkit.internal.utilities.threading.disposeSafely
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections
import java.util.EnumSet
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AnnotationListProvider(
    listedAnnotationTypes: EnumSet<AnnotationType>,
    private val listener: AnnotationListListener,
    private val onEditRecordedListener: UndoStateListener?
) {

    interface AnnotationListListener {
        fun onItemsChanged(annotations: List<AnnotationListItem>, isLoadingAnnotations: Boolean)
    }

    var document: InternalDocument? = null

    var configuration: PdfConfiguration? = null

    var listedAnnotationTypes: EnumSet<AnnotationType>

    var isEditable: Boolean = true

    private val items = mutableListOf<AnnotationListItem>()

    private var subscription: Disposable? = null

    init {
        this.listedAnnotationTypes = listedAnnotationTypes
    }

    fun reloadAnnotations() {
        val document = document ?: return
        // A running load is disposed first so its batches cannot be appended to the list cleared
        // below.
        subscription = subscription.disposeSafely()
        items.clear()
        listener.onItemsChanged(emptyList(), true)

        if (document.pageCount > MAX_PAGES_TO_LOAD) {
            PdfLog.w("PSPDF.AnnotListProvider", "Only loading annotations from first $MAX_PAGES_TO_LOAD pages into annotation list.")
        }
        // Pages load concurrently through flatMapSingle, so page batches can arrive in any order
        // and items are not guaranteed to follow page order. The page count is capped at
        // MAX_PAGES_TO_LOAD; a 3000-page document lists only pages 0 to 1999.
        subscription = Observable.range(0, min(document.pageCount, MAX_PAGES_TO_LOAD))
            .flatMapSingle { pageIndex -> loadPageItems(document, pageIndex) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onLoadFinished() }
            .filter(NonEmptyListPredicate)
            .subscribe { pageItems ->
                items.addAll(pageItems)
                listener.onItemsChanged(items, true)
            }
    }

    fun deleteItems() {
        val configuration = configuration ?: return
        val deletedItems = items.filter { it.canDelete(configuration) }
        val formFields = deletedItems.filterIsInstance<AnnotationListItem.FormElementItem>()
        val annotations = deletedItems.filterIsInstance<AnnotationListItem.AnnotationItem>()
            // Resets and removals run off the main thread, while the items are dropped from the
            // list right away, so listeners see the shorter list before the document changes.
            CoroutineScope(Dispatchers.Default).launch {
                formFields.forEach { field -> resetFormField(field) }
                document?.annotationProvider?.let { provider ->
                    provider.runRecordingEdits(onEditRecordedListener) {
                        annotations.forEach { annotationItem -> provider.removeAnnotationFromPage(annotationItem.getAnnotation()) }
                    }
                }
            }
        items.removeAll(deletedItems)
        // The loading flag stays true while a page load subscription is still active.
        listener.onItemsChanged(items, subscription != null)
    }

    fun cancelLoading() {
        subscription = subscription.disposeSafely()
        listener.onItemsChanged(items, false)
    }

    /**
     * Moves an annotation and updates the items.
     * Note: callers are required to verify [AnnotationListItem.canReorder] and verify that the item can be swapped before calls.
     *
     * @param annotationItem The annotation to be moved.
     * @param destinationAnnotationItem The destination annotation that the annotation should be moved next to.
     * @param moveDirection The direction of the move; the annotation takes the destination annotation's z-index either way.
     *
     */
    private fun reorderItems(annotationItem: AnnotationListItem, destinationAnnotationItem: AnnotationListItem, moveDirection: Int) {
        val curDocument = document ?: return

        val sourceIndex = items.indexOf(annotationItem)
        val destinationIndex = items.indexOf(destinationAnnotationItem)
        val firstAnnotation = annotationItem.getAnnotation()
        // The destination annotation supplies the target z-index, so the destination must be in
        // the list; a -1 from indexOf throws.
        val topAnnotation = items[destinationIndex].getAnnotation()
        if (firstAnnotation != null && topAnnotation != null) {
            // The z-index change runs asynchronously and is not disposed, while the list below is
            // reordered right away, so the list can show the new order before the document has it.
            curDocument.annotationProvider.getZIndexAsync(topAnnotation)
                .flatMapCompletable { curZIndex ->
                    curDocument.annotationProvider.moveAnnotationAsync(firstAnnotation, curZIndex)
                }
                .subscribe()
        }
        // The list is shifted one swap at a time so every item between source and destination
        // moves by one place and keeps its order. Example: source 1, destination 4 swaps (1,2),
        // (2,3), (3,4), ending with the moved item at 4.
        if (sourceIndex < destinationIndex) {
            for (i in sourceIndex until destinationIndex) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in sourceIndex downTo destinationIndex + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        listener.onItemsChanged(items, false)
    }

    private fun loadPageItems(document: PdfDocument, pageIndex: Int): Single<List<AnnotationListItem>> {
        return document.annotationProvider.getAnnotationsAsync(pageIndex)
            // Reverse the page's annotations before listing them.
            .flatMap(AnnotationListReverser)
            .filter { it.type in listedAnnotationTypes && AnnotationUtils.isCommunicationBetweenThreadsSafe(it) }
            .map { annotation: Annotation ->
                if (annotation is WidgetAnnotation) {
                    // Widgets without a form element fall back to a plain annotation item.
                    val formElement: FormElement? = annotation.formElement
                    if (formElement != null) AnnotationListItem.FormElementItem(annotation, formElement, isEditable)
                    else AnnotationListItem.AnnotationItem(annotation, isEditable)
                } else {
                    AnnotationListItem.AnnotationItem(annotation, isEditable)
                }
            }.toList()
    }

    private fun onLoadFinished() {
        listener.onItemsChanged(items, false)
        // Clearing the subscription marks loading as finished for deleteItems and removeItem,
        // which report loading as subscription != null.
        subscription = null
    }

    fun moveItem(annotation: AnnotationListItem, destinationAnnotation: AnnotationListItem, moveDirection: Int) {
        configuration?.let { configuration ->
            // Verify that item can be swapped.
            if (!annotation.canReorder(configuration)) {
                throw IllegalStateException("Annotations can't be reordered.")
            }
            // Only annotation and form element items map to document objects that can be moved.
            if (annotation !is AnnotationListItem.AnnotationItem && annotation !is AnnotationListItem.FormElementItem) {
                throw IllegalStateException("Only list items that are annotations can be swapped.")
            }
            reorderItems(annotation, destinationAnnotation, moveDirection)
        }
    }

    fun removeItem(item: AnnotationListItem) {
        removeItemInternal(item)
        listener.onItemsChanged(items, subscription != null)
    }

    private fun removeItemInternal(item: AnnotationListItem) {
        val configuration = configuration
        // An item that cannot be deleted under the configuration, or with no configuration set,
        // stays in the list unchanged.
        if (configuration != null && item.canDelete(configuration)) {
            if (item is AnnotationListItem.AnnotationItem) {
                removeAnnotationItem(item)
            } else if (item is AnnotationListItem.FormElementItem) {
                // Form element items are reset instead of removed, and leave the list afterwards.
                resetFormField(item)
            } else {
                return
            }
            items.remove(item)
        }
    }

    private fun removeAnnotationItem(annotation: AnnotationListItem.AnnotationItem) {
        document?.annotationProvider?.removeAnnotationFromPage(annotation.getAnnotation())
    }

    private fun resetFormField(item: AnnotationListItem.FormElementItem) {
        item.formElement.formField.reset()
    }

    private object AnnotationListReverser : Function<List<Annotation>, ObservableSource<out Annotation>> {

        override fun apply(annotations: List<Annotation>): ObservableSource<out Annotation> {
            // The list passed in is reversed in place rather than copied.
            Collections.reverse(annotations)
            return Observable.fromIterable(annotations)
        }
    }

    /**
     * Pages with no listed annotations are skipped so they cause no extra listener update.
     */
    private object NonEmptyListPredicate : Predicate<List<AnnotationListItem>> {
        override fun test(list: List<AnnotationListItem>): Boolean = list.isNotEmpty()
    }

    companion object {
        private const val MAX_PAGES_TO_LOAD = 2000
    }
}
