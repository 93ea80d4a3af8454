package com.pspdfkit.internal.views.annotations

import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.UiThread
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.WidgetAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormType
import com.pspdfkit.forms.PushButtonFormElement
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.AnnotationUtils
import com.pspdfkit.internal.utilities.DocumentHelper
import com.pspdfkit.internal.utilities.ListenerList
import com.pspdfkit.internal.utilities.recycler.RecyclerPool
import com.pspdfkit.internal.utilities.threading.addTo
import com.pspdfkit.internal.views.page.helpers.AnnotationTypeFilters
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.annotations.AnnotationViewsListener
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Default implementation of annotation view manager creating and acquiring annotation views from recycler pools.
 * @property[context] Context used to create view instances.
 * @property[pdfFragment] [PdfFragment] for setting up interactions with created view.
 */
internal open class DefaultAnnotationViewManager(
    val context: Context,
    val pdfFragment: PdfFragment,
    val configuration: PdfConfiguration,
) : AnnotationViewManager {

    private val disposables = CompositeDisposable()

    private var overlayRenderStrategy = DEFAULT_RENDER_STRATEGY

    private val noteViewPool = RecyclerPool<NoteAnnotationView>(3)
    private val soundViewPool = RecyclerPool<SoundAnnotationView>(3)
    private val markupViewPool = RecyclerPool<MarkupAnnotationView>(3)
    private val fallbackViewPool = RecyclerPool<AppearanceStreamAnnotationView>(3)
    private val freeTextViewPool = RecyclerPool<FreeTextAnnotationView>(3)
    private val freeTextCalloutViewPool = RecyclerPool<FreeTextCalloutAnnotationView>(3)
    private val shapeViewPool = RecyclerPool<AnnotationOverlayView>(3)
    private val redactViewPool = RecyclerPool<RedactAnnotationView>(3)
    val annotationViews = mutableListOf<AnnotationView<*>>()
    private val listeners: ListenerList<AnnotationViewsListener> = ListenerList()

    final override fun getAnnotationView(annotation: Annotation): AnnotationView<*> {
        return createAnnotationView(annotation, resolveRenderStrategy(annotation))
    }

    private fun resolveRenderStrategy(annotation: Annotation): AnnotationOverlayRenderStrategy.Strategy {
        return overlayRenderStrategy.getOverlayRenderStrategy(annotation)
    }

    fun shouldTrack(annotationView: AnnotationView<*>): Boolean {
        return annotationView is AppearanceStreamAnnotationView || annotationView is AnnotationOverlayView
    }

    @UiThread
    override fun releaseView(annotationView: AnnotationView<*>) {
        // Let's first detach the annotation from the view hierarchy (if it wasn't already!)
        (annotationView.asView.parent as ViewGroup?)?.removeView(annotationView.asView)

        // Order matters: FreeTextCalloutAnnotationView is tested before FreeTextAnnotationView,
        // and the more specific view types before AppearanceStreamAnnotationView, so each view
        // goes back to the pool it was acquired from, assuming those subclass relations. A type
        // matching no branch is detached but not pooled.
        when (annotationView) {
            is NoteAnnotationView -> noteViewPool.release(annotationView)
            is SoundAnnotationView -> soundViewPool.release(annotationView)
            is FreeTextCalloutAnnotationView -> freeTextCalloutViewPool.release(annotationView)
            is FreeTextAnnotationView -> freeTextViewPool.release(annotationView)
            is AnnotationOverlayView -> shapeViewPool.release(annotationView)
            is MarkupAnnotationView -> markupViewPool.release(annotationView)
            is RedactAnnotationView -> redactViewPool.release(annotationView)
            is AppearanceStreamAnnotationView -> fallbackViewPool.release(annotationView)
        }

        if (shouldTrack(annotationView)) {
            annotationViews.remove(annotationView)
        }
    }

    override fun addListener(listener: AnnotationViewsListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: AnnotationViewsListener) {
        listeners.remove(listener)
    }

    @UiThread
    override fun createAnnotationView(
        annotation: Annotation,
        annotationRenderStrategy: AnnotationOverlayRenderStrategy.Strategy,
    ): AnnotationView<*> {
        val document = checkNotNull(pdfFragment.document) { "Annotation view can be created only while document is loaded!" }
        // A non-null appearance stream generator always skips the typed pools, so the annotation
        // is drawn by the fallback appearance stream view.
        val annotationView: AnnotationView<*>? =
            if (annotation.appearanceStreamGenerator != null) {
                null
            } else {
                // With AP_STREAM_RENDERING only sound, markup and redact annotations get dedicated
                // views; notes, free text and shapes fall through to the fallback view.
                if (annotationRenderStrategy == AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                    when (annotation.type ?: null) {
                        AnnotationType.SOUND -> soundViewPool.acquire { createSoundStreamView() }
                        AnnotationType.HIGHLIGHT,
                        AnnotationType.STRIKEOUT,
                        AnnotationType.UNDERLINE,
                        AnnotationType.SQUIGGLY,
                        -> markupViewPool.acquire { createMarkupStreamView(document) }
                        AnnotationType.REDACT -> redactViewPool.acquire { createRedactStreamView() }
                        else -> null
                    }
                } else {
                    when (annotation.type ?: null) {
                        AnnotationType.SOUND -> soundViewPool.acquire { createSoundView() }
                        AnnotationType.HIGHLIGHT,
                        AnnotationType.STRIKEOUT,
                        AnnotationType.UNDERLINE,
                        AnnotationType.SQUIGGLY,
                        -> markupViewPool.acquire { createMarkupView(document) }
                        AnnotationType.REDACT -> redactViewPool.acquire { createRedactView() }
                        AnnotationType.NOTE -> noteViewPool.acquire { createNoteView() }
                        AnnotationType.FILE -> noteViewPool.acquire { createNoteView() }
                        AnnotationType.FREETEXT -> {
                            val freeTextView: FreeTextAnnotationView =
                                if ((annotation as FreeTextAnnotation).intent == FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT) {
                                    freeTextCalloutViewPool.acquire { createFreeTextCalloutView(document) }
                                } else {
                                    freeTextViewPool.acquire { createFreeTextView(document) }
                                }
                            // Listeners are notified on every acquisition, including recycled
                            // views, so they see the EditText each time it is bound to a free text
                            // annotation.
                            notifyEditTextViewCreated(annotation, freeTextView.editText)
                            freeTextView
                        }

                        AnnotationType.LINE,
                        AnnotationType.POLYGON,
                        AnnotationType.POLYLINE,
                        AnnotationType.CIRCLE,
                        AnnotationType.SQUARE,
                        AnnotationType.INK,
                        -> shapeViewPool.acquire { createShapeView() }
                        else -> null
                    }
                }
            }

        // Every path ends with a view: when no typed pool applies, the fallback pool provides an
        // AppearanceStreamAnnotationView.
        val resultAnnotationView = annotationView ?: fallbackViewPool.acquire { createFallbackView(document) }
        (resultAnnotationView as AnnotationView<Annotation>).annotation = annotation
        // The subscription has to reference itself so that doAfterTerminate can remove it from the
        // disposables once the visibility check finishes; lateinit allows the lambda to capture it
        // before it is assigned.
        lateinit var visibilitySubscription: Disposable
        visibilitySubscription = createVisibilitySingle(document, annotation)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { disposeSubscription(this, visibilitySubscription) }
            .subscribe(AnnotationFocusConsumer(resultAnnotationView))
        // Kept in the composite until it terminates, so clear() can cancel checks still pending
        // when the manager is cleared.
        visibilitySubscription.addTo(disposables)

        // Only bitmap-backed views are tracked, because calculateMemoryUsage sums over this list
        // to enforce the memory limit.
        if (shouldTrack(resultAnnotationView)) {
            annotationViews.add(resultAnnotationView)
        }
        return resultAnnotationView
    }

    /**
     * Reports whether the view's type still matches what createAnnotationView would choose for its
     * annotation under the current render strategy, so a mismatched view can be replaced. Types
     * with no dedicated view always match.
     */
    override fun containsView(annotationView: AnnotationView<*>): Boolean {
        // A view with no bound annotation never counts as matching.
        val annotation = annotationView.annotation ?: return false
        val renderStrategy = resolveRenderStrategy(annotation)
        return when (annotation.type ?: null) {
            AnnotationType.SOUND ->
                if (renderStrategy == AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                    annotationView is SoundAnnotationView
                } else {
                    annotationView is SoundAnnotationView
                }
            AnnotationType.HIGHLIGHT,
            AnnotationType.STRIKEOUT,
            AnnotationType.UNDERLINE,
            AnnotationType.SQUIGGLY,
            -> annotationView is MarkupAnnotationView
            AnnotationType.REDACT -> annotationView is RedactAnnotationView
            AnnotationType.NOTE,
            AnnotationType.FILE,
            ->
                if (renderStrategy == AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                    annotationView is AppearanceStreamAnnotationView
                } else {
                    annotationView is NoteAnnotationView
                }
            AnnotationType.FREETEXT -> {
                if (renderStrategy == AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                    annotationView is AppearanceStreamAnnotationView
                } else {
                    annotationView is FreeTextAnnotationView
                }
            }
            AnnotationType.LINE,
            AnnotationType.POLYGON,
            AnnotationType.POLYLINE,
            AnnotationType.CIRCLE,
            AnnotationType.SQUARE,
            AnnotationType.INK,
            ->
                if (renderStrategy == AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                    annotationView is AppearanceStreamAnnotationView
                } else {
                    annotationView is AnnotationOverlayView
                }
            else -> true
        }
    }

    /**
     * Pending visibility checks are cancelled and listeners dropped; pooled and tracked views are
     * left untouched.
     */
    override fun clear() {
        disposables.clear()
        listeners.clear()
    }

    private fun calculateMemoryUsage(): Int {
        return annotationViews.sumOf { it.approximateMemoryUsage }
    }

    /**
     * A missing form element counts as invisible. Push buttons count as visible only when they
     * have an action, and signature fields never do.
     */
    private fun isFormElementVisible(widgetAnnotation: WidgetAnnotation): Boolean {
        return widgetAnnotation.formElement?.let { formElement ->
            when (formElement.type) {
                FormType.PUSHBUTTON -> (formElement as PushButtonFormElement).action != null
                FormType.SIGNATURE -> false
                else -> true
            }
        } ?: false
    }

    private fun notifyEditTextViewCreated(annotation: Annotation, editText: EditText) {
        listeners.forEach { it.onAnnotationEditTextViewCreated(annotation, editText) }
    }

    /**
     * Annotations without an appearance stream generator and not of a placeable type are always
     * accepted. The others are accepted only while tracked views use less memory than the policy
     * limit.
     */
    override fun containsAnnotation(annotation: Annotation): Boolean {
        // Only views backed by a bitmap count against the memory limit.
        val hasAP = annotation.appearanceStreamGenerator != null || hasAppearanceOrSupportedType(annotation)
        return !hasAP || calculateMemoryUsage() < Modules.getRenderingPolicy().getOverlayViewsMemoryLimit()
    }

    /**
     * Runs on the document's internal scheduler at index 3 so that configuration checks stay off
     * the UI thread. The result is observed on the main thread.
     */
    private fun createVisibilitySingle(document: PdfDocument, annotation: Annotation): Single<Boolean> {
        return Single.fromCallable<Boolean> { computeVisibility(annotation, this) }
            .subscribeOn(DocumentHelper.toInternalDocument(document).getScheduler(3))
    }

    /**
     * Makes the view focusable only when the annotation is visible; the Boolean is emitted by the
     * visibility Single.
     */
    private class AnnotationFocusConsumer<T>(private val view: AnnotationView<*>) : Consumer<T> {

        fun updateFocusable(shouldBeFocusable: Boolean) {
            view.asView.isFocusable = shouldBeFocusable
        }

        @Throws(Exception::class)
        override fun accept(t: T) {
            updateFocusable(t as Boolean)
        }
    }

    /**
     * Passing null restores the default strategy, which always picks platform rendering.
     */
    override fun setRenderStrategy(overlayRenderStrategy: AnnotationOverlayRenderStrategy?) {
        this.overlayRenderStrategy = overlayRenderStrategy ?: DEFAULT_RENDER_STRATEGY
    }

    companion object {
        private val DEFAULT_RENDER_STRATEGY = AnnotationOverlayRenderStrategy { getPlatformRenderingStrategy(it) }

        private fun getPlatformRenderingStrategy(annotation: Annotation): AnnotationOverlayRenderStrategy.Strategy {
            return AnnotationOverlayRenderStrategy.Strategy.PLATFORM_RENDERING
        }

        private fun hasAppearanceOrSupportedType(annotation: Annotation): Boolean {
            return AnnotationTypeFilters.isPlaceable(annotation.type)
        }

        private fun disposeSubscription(manager: DefaultAnnotationViewManager, subscription: Disposable) {
            manager.disposables.remove(subscription)
        }

        /**
         * An annotation is visible only if it is not hidden and its type is enabled in the
         * configuration; widget annotations also need forms to be enabled and a visible form
         * element.
         */
        private fun computeVisibility(annotation: Annotation, pool: DefaultAnnotationViewManager): Boolean {
            val isVisible: Boolean = AnnotationUtils.isVisible(annotation)
            val notExcludedFromViewing: Boolean =
                isVisible && ServiceLocator.getConfigurationChecker().isAnnotationEnabled(pool.configuration, annotation)
            val formsEnabled: Boolean = Modules.getFeatures().hasFormsLicenseAndIsEnabled(pool.configuration)
            // Widget annotations additionally need enabled forms and a visible form element.
            if (annotation is WidgetAnnotation) {
                return notExcludedFromViewing &&
                    formsEnabled &&
                    pool.isFormElementVisible(annotation)
            }
            return notExcludedFromViewing
        }

        private fun DefaultAnnotationViewManager.createNoteView() = NoteAnnotationView(context, configuration)

        private fun DefaultAnnotationViewManager.createSoundView() = SoundAnnotationView(context, configuration)

        /**
         * Both render strategies build redact views the same way.
         */
        private fun DefaultAnnotationViewManager.createRedactView() = createRedactStreamView()

        private fun DefaultAnnotationViewManager.createMarkupView(document: PdfDocument) = MarkupAnnotationView(context, configuration, document)

        private fun DefaultAnnotationViewManager.createFreeTextView(document: PdfDocument) = FreeTextAnnotationView(context, document, configuration, pdfFragment.annotationConfiguration)

        private fun DefaultAnnotationViewManager.createFreeTextCalloutView(document: PdfDocument) = FreeTextCalloutAnnotationView(context, document, configuration, pdfFragment.annotationConfiguration)

        private fun DefaultAnnotationViewManager.createShapeView() = AnnotationOverlayView(context, configuration, pdfFragment.internal.viewCoordinator.getShapeRenderingHelper())

        private fun DefaultAnnotationViewManager.createRedactStreamView() = RedactAnnotationView(context, configuration, pdfFragment)

        private fun DefaultAnnotationViewManager.createSoundStreamView() = SoundAnnotationView(context, configuration)

        private fun DefaultAnnotationViewManager.createMarkupStreamView(document: PdfDocument) = MarkupAnnotationView(context, configuration, document)

        private fun DefaultAnnotationViewManager.createFallbackView(document: PdfDocument) = AppearanceStreamAnnotationView(context, configuration, document)
    }
}
