package com.pspdfkit.internal.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.preferences.AnnotationPreferencesManagerImpl;
import com.pspdfkit.internal.contentediting.ContentEditingPreferencesManagerImpl;
import com.pspdfkit.internal.contentediting.ContentEditingState;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.signatures.SignatureFormSigningHandler;
import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.utilities.KeyboardUtils;
import com.pspdfkit.internal.utilities.LazyObjectHolder;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.internal.utilities.threading.PriorityScheduler;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactory;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;
import com.pspdfkit.internal.views.document.media.MediaContentState;
import com.pspdfkit.internal.views.page.FormEditor;
import com.pspdfkit.internal.views.page.LoadingView;
import com.pspdfkit.internal.views.page.PageEditor;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfPasswordView;
import com.pspdfkit.ui.audio.AudioModeManager;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class keeps track of all views created by {@link PdfFragment}.
 */
public final class PdfFragmentViewCoordinator {

    public static class CoordinatedViews {
        /**
         * The root layout of the hierarchy, containing all views in this fragment.
         */
        @NonNull
        public final FrameLayout rootLayout;

        /**
         * The main view for viewing {@link InternalPdfDocument} instances.
         */
        @NonNull
        public final DocumentView documentView;

        @Nullable
        private PdfPasswordView passwordView;

        @Nullable
        private View errorView;

        public CoordinatedViews(@NonNull FrameLayout rootLayout, @NonNull DocumentView documentView) {
            this.rootLayout = rootLayout;
            this.documentView = documentView;
        }

        @NonNull
        public View getErrorView() {
            if (errorView == null) {
                // Inflated with the root layout's params but not attached. setErrorViewVisible
                // adds it on demand and removes it again when hidden.
                errorView = LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.pspdf__pdf_fragment_error_view, rootLayout, false);
                errorView.setVisibility(View.GONE);
            }
            return errorView;
        }

        @NonNull
        public PdfPasswordView getPasswordView() {
            if (passwordView == null) {
                passwordView = new PdfPasswordView(rootLayout.getContext());
                passwordView.setId(R.id.pspdf__fragment_password_view);
                // Centered, wrap-content params so the view sits over the document once
                // setPasswordViewVisible adds it to the root FrameLayout.
                passwordView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                passwordView.setVisibility(View.GONE);
            }
            return passwordView;
        }

        /**
         * Returns true if password dialog is visible.
         */
        public boolean isPasswordViewVisible() {
            // False while the view has never been created, so asking does not force inflation.
            return passwordView != null && passwordView.getVisibility() == View.VISIBLE;
        }

        /**
         * Returns true if error view is visible.
         */
        public boolean isErrorViewVisible() {
            return errorView != null && errorView.getVisibility() == View.VISIBLE;
        }
    }

    private static final String LOG_TAG = "PSPDF.PdfFragViewCoord";
    private static final long FRAGMENT_INITIALIZATION_SCHEDULER_SHUTDOWN_TIMEOUT_MS = 5000L;
    private static final int COLOR_NOT_SET = -1;

    private final PdfFragment fragment;

    /**
     * Loading view displayed above the document view while the document is loading.
     */
    @Nullable
    private LoadingView loadingView;

    /**
     * Root layout in which {@link #documentView} and other PDF related views are contained.
     */
    @Nullable
    private FrameLayout rootLayout;

    /**
     * Main view for viewing {@link InternalPdfDocument} instances.
     */
    @Nullable
    DocumentView documentView;

    /**
     * Listener passed to the document view that is notified of recorded edits.
     */
    @NonNull
    private final UndoStateListener onEditRecordedListener;

    /**
     * Handler passed to the document view for signing signature form fields.
     */
    @NonNull
    private final SignatureFormSigningHandler signatureFormSigningHandler;

    /**
     * Audio mode manager passed to the document view.
     */
    @NonNull
    private final AudioModeManager audioModeManager;

    @Nullable
    private ImageView pageLoadingDrawableView;

    @Nullable
    private Drawable pageLoadingDrawable;

    @Nullable
    private AnnotationViewsFactory annotationViewsFactory;

    @Nullable
    private AnnotationOverlayRenderStrategy annotationOverlayRenderStrategy;

    @Nullable
    private AnnotationPreferencesManagerImpl annotationPreferences;

    @Nullable
    private ContentEditingPreferencesManagerImpl contentEditingPreferencesManager;

    /**
     * Subscription of the running background initialization of the fragment contents, if any.
     */
    @Nullable
    private Disposable prepareFragmentContentsDisposable;

    @Nullable
    private PriorityScheduler prepareFragmentContentsScheduler;

    private boolean initialPageRendered;

    @NonNull
    private PriorityScheduler createInitializationScheduler() {
        // One worker thread, so initialization steps submitted here run strictly one at a time.
        return Modules.getThreading().getNewPriorityScheduler("pspdfkit-fragment-initialization", 1);
    }

    /**
     * Coordinated views callback.
     */
    public interface OnViewsCreatedRunnable {

        /**
         * This is called with all views created by this coordinator.
         */
        void run(@NonNull CoordinatedViews coordinatedViews);
    }

    /**
     * DocumentView ready callback.
     */
    public interface OnDocumentViewReadyRunnable {

        /**
         * This is called after DocumentView was created and is ready to be used.
         */
        void run(@NonNull DocumentView documentView);
    }

    /**
     * Queue containing execution callbacks for all created {@link View views} contained in {@link #rootLayout}.
     * This is processed once the fragment contents have been prepared.
     */
    @NonNull
    LazyObjectHolder<CoordinatedViews> lazyCoordinatedViews = new LazyObjectHolder<>();

    /**
     * Queue containing execution callbacks for {@link #documentView document view}.
     * This is processed once the document view reports that it is ready.
     */
    @NonNull
    LazyObjectHolder<DocumentView> lazyReadyDocumentView = new LazyObjectHolder<>();

    /**
     * Background color for the fragment.
     */
    @ColorInt
    private int fragmentBackgroundColor = COLOR_NOT_SET;

    public PdfFragmentViewCoordinator(@NonNull PdfFragment fragment, @NonNull UndoStateListener onEditRecordedListener,
                                      @NonNull SignatureFormSigningHandler signatureFormSigningHandler, @NonNull AudioModeManager audioModeManager) {
        this.fragment = fragment;
        this.onEditRecordedListener = onEditRecordedListener;
        this.signatureFormSigningHandler = signatureFormSigningHandler;
        this.audioModeManager = audioModeManager;
    }

    /**
     * Creates all views for this fragment and adds them to the {@link #rootLayout}.
     *
     * @see #destroyViews()
     */
    @UiThread
    public FrameLayout onCreateView(@NonNull LayoutInflater inflater) {
        final FrameLayout rootLayout = new FrameLayout(inflater.getContext());
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.rootLayout = rootLayout;

        // Inflate and add document view to view hierarchy.
        // This is inflated first so it's the first child in the layout.
        DocumentView documentView = (DocumentView) inflater.inflate(R.layout.pspdf__document_view, rootLayout, false);
        // Index 0 keeps the document view beneath the loading view, the placeholder image and any
        // error or password view added later.
        rootLayout.addView(documentView, 0);
        this.documentView = documentView;

        configureLoadingView(rootLayout, inflater);

        // Re-applies a drawable set before the views existed or kept from a previous view
        // lifecycle. The image view is added after the loading view, so it draws above it.
        if (pageLoadingDrawable != null) {
            setPageLoadingDrawable(pageLoadingDrawable);
        }
        return rootLayout;
    }

    /**
     * Sets up the view parameters.
     *
     * @see #destroyViews()
     */
    @UiThread
    public void onViewCreated() {
        prepareFragmentContents();
    }

    private void configureLoadingView(@NonNull FrameLayout rootLayout, @NonNull LayoutInflater inflater) {
        // Inflate and add loading view to view hierarchy.
        PdfConfiguration configuration = fragment.getConfiguration();
        Integer drawableResId = configuration.getLoadingProgressDrawable();
        loadingView = new LoadingView(inflater.getContext(), drawableResId, ThemeUtils.getBackgroundColor(inflater.getContext()), configuration.isInvertColors(),
                configuration.isToGrayscale());
        loadingView.setId(R.id.pspdf__fragment_loading_view);
        loadingView.getThrobber().setId(R.id.pspdf__fragment_throbber);

        // Hide the loading view if no loading progress drawable was set.
        if (drawableResId == null) {
            loadingView.setVisibility(View.GONE);
        }

        rootLayout.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setBackgroundColor(ThemeUtils.getThemeColorOrDefault(fragment.requireContext(), R.attr.pspdf__loading_view_background_color, R.color.pspdf__color_loading_view_default));
    }

    /**
     * Triggers DocumentView initialization.
     */
    public void prepareFragmentContents() {
        DocumentView documentView = this.documentView;
        FrameLayout rootLayout = this.rootLayout;

        // Don't do anything if:
        // * coordinated views overall are already initialized
        // * no root layout is inflated yet
        // * no document view is inflated yet
        // * we are already initializing fragment contents in the background
        if (lazyCoordinatedViews.getHasValue() || prepareFragmentContentsDisposable != null || rootLayout == null || documentView == null) {
            return;
        }

        Context context = rootLayout.getContext();
        prepareFragmentContentsScheduler = createInitializationScheduler();
        // The font is fetched off the main thread on a single-thread scheduler, so the blocking
        // fetch stalls only that worker. The document view is then configured on the main thread.
        prepareFragmentContentsDisposable = Single.fromCallable(() -> {
            // The default annotation font is loaded before configuring the document view.
            return Modules.getSystemFontManager().getDefaultAnnotationFont().blockingGet();
        }).subscribeOn(prepareFragmentContentsScheduler.createScheduler(5))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(font -> Completable.fromAction(() -> {
            documentView.configureWithFragment(fragment, onEditRecordedListener, signatureFormSigningHandler, createAnnotationViewsFactory(), audioModeManager,
                    getAnnotationPreferences(context), font, () -> lazyReadyDocumentView.setValue(documentView));
            documentView.setDocumentListener(fragment);
            documentView.setDocumentScrollListener(fragment);
            // Hide the loading view on the first user interaction with the document.
            documentView.setOnDocumentInteractionListener(() -> {
                setLoadingViewVisible(false);
                documentView.setOnDocumentInteractionListener(null);
            });
            // One-shot listener: it removes itself after the first render. The UI work is posted
            // to the next animation frame because this callback runs outside the posted block.
            documentView.addOnVisiblePagesRenderedListener(new DocumentView.OnVisiblePagesRenderedListener() {
                @Override
                public void onVisiblePagesRendered() {
                    // Set before the posted UI update, so isInitialPageRendered can be true while
                    // the loading view is still visible for one more frame.
                    initialPageRendered = true;
                    documentView.postOnAnimation(() -> {
                        setLoadingViewVisible(false);
                        // Passing null hides the placeholder image view but keeps it in the
                        // layout. The stored drawable becomes null, so a later onCreateView does
                        // not re-add it.
                        setPageLoadingDrawable(null);
                    });
                    documentView.removeOnVisiblePagesRenderedListener(this);
                }
            });
        }))
                .doFinally(() -> prepareFragmentContentsDisposable = null)
                .subscribe(() -> {
                    // Mark coordinated views as initialized.
                    lazyCoordinatedViews.setValue(new CoordinatedViews(rootLayout, documentView));
                    // The scheduler is shut down here on success. destroyViews only waits for it
                    // if it is still set.
                    if (prepareFragmentContentsScheduler != null) {
                        prepareFragmentContentsScheduler.shutdown();
                        prepareFragmentContentsScheduler = null;
                    }

                }, throwable -> PdfLog.e(LOG_TAG, throwable, "Can't initialize fragment contents"));
    }

    /**
     * Returns whether the initial page has been rendered.
     */
    public boolean isInitialPageRendered() {
        return initialPageRendered;
    }

    /**
     * Removes all views added to this view coordinator.
     *
     * @see #onCreateView(LayoutInflater)
     */
    @UiThread
    public void destroyViews() {
        // Dispose first so a pending initialization cannot publish views after teardown. The
        // scheduler is then drained with a bounded wait of up to 5000 ms instead of being shut
        // down right away.
        prepareFragmentContentsDisposable = RxJavaUtils.safelyDispose(prepareFragmentContentsDisposable);
        if (prepareFragmentContentsScheduler != null) {
            prepareFragmentContentsScheduler.shutdownAndAwait(FRAGMENT_INITIALIZATION_SCHEDULER_SHUTDOWN_TIMEOUT_MS);
            prepareFragmentContentsScheduler = null;
        }

        // Finishing both queues before releasing the document view keeps callbacks queued for the
        // old views from running against a recycled view.
        lazyReadyDocumentView.reset();
        lazyCoordinatedViews.reset();

        // Reset state of current document view as we don't plan to use it anymore.
        releaseDocumentView(documentView);
        documentView = null;

        // Clean up factory.
        if (annotationViewsFactory != null) {
            annotationViewsFactory.onDestroyViews();
            annotationViewsFactory = null;
        }

        if (rootLayout != null) {
            // Remove all added children.
            rootLayout.removeAllViews();
            rootLayout = null;
        }

        // Reset lazy objects.
        lazyReadyDocumentView = new LazyObjectHolder<>();

        loadingView = null;
        pageLoadingDrawableView = null;
        initialPageRendered = false;
    }

    private void releaseDocumentView(@Nullable DocumentView documentView) {
        if (documentView != null) {
            documentView.removeListeners();
            documentView.dismissAllPopupToolbars();
            documentView.recycle();
        }
    }

    /**
     * Returns the current page index displayed on the screen.
     *
     * @see DocumentView#getPage()
     */
    @IntRange
    public int getPage() {
        // -1 signals that no document view exists; the same applies to getSiblingPageIndex.
        return documentView == null ? -1 : documentView.getPage();
    }

    /**
     * Returns the sibling page index of the given page.
     *
     * @param pageIndex The page to retrieve its sibling position.
     * @return The sibling page index, or -1 if no document view exists.
     */
    @IntRange
    public int getSiblingPageIndex(@IntRange int pageIndex) {
        return documentView == null ? -1 : documentView.getSiblingPageIndex(pageIndex);
    }

    /**
     * Returns view state.
     *
     * @see DocumentView#getViewState()
     */
    @Nullable
    public LayoutManager.ViewState getViewState() {
        return documentView == null ? null : documentView.getViewState();
    }

    /**
     * Returns which tool is currently active, if any.
     *
     * @see DocumentView#getActiveAnnotationTool()
     */
    @Nullable
    public AnnotationTool getActiveAnnotationTool() {
        return documentView == null ? null : documentView.getActiveAnnotationTool();
    }

    /**
     * Returns which annotation variant is currently active, if any specific one.
     *
     * @see DocumentView#getActiveAnnotationToolVariant()
     */
    @Nullable
    public AnnotationToolVariant getActiveAnnotationToolVariant() {
        return documentView == null ? null : documentView.getActiveAnnotationToolVariant();
    }

    /**
     * Creates the annotation preferences if it's not created and returns it.
     */
    @NonNull
    public AnnotationPreferencesManagerImpl getAnnotationPreferences(@NonNull Context context) {
        if (annotationPreferences == null) {
            annotationPreferences = new AnnotationPreferencesManagerImpl(context);
        }

        return annotationPreferences;
    }

    /**
     * Creates the content editing preferences manager if it's not created and returns it.
     */
    @NonNull
    public ContentEditingPreferencesManagerImpl getContentEditingPreferencesManager(@NonNull Context context) {
        if (contentEditingPreferencesManager == null) {
            contentEditingPreferencesManager = new ContentEditingPreferencesManagerImpl(context);
        }

        return contentEditingPreferencesManager;
    }

    /**
     * @return Current document view instance that is being used at the moment by this handler.
     */
    @Nullable
    public DocumentView getDocumentView() {
        return getDocumentView(false);
    }

    /**
     * @param initializeViewsIfNeeded Whether to trigger preparation of the fragment contents if no document view exists.
     * @return Current document view instance that is being used at the moment by this handler.
     */
    @Nullable
    public synchronized DocumentView getDocumentView(boolean initializeViewsIfNeeded) {
        // Synchronized with the factory setters, so the null check and the trigger are atomic
        // against them. prepareFragmentContents itself still returns early until onCreateView has
        // run.
        if (documentView == null && initializeViewsIfNeeded) {
            prepareFragmentContents();
        }
        return documentView;
    }

    /**
     * Returns whether the document view is ready.
     */
    public boolean hasLaidOut() {
        return lazyReadyDocumentView.getHasValue();
    }

    /**
     * Adds a runnable to the queue that will be run after the coordinated views have been created.
     */
    public void enqueueOnViewsCreated(@NonNull OnViewsCreatedRunnable runnable) {
        enqueueOnViewsCreated(runnable, false);
    }

    /**
     * Adds a runnable to the queue that will be run after the coordinated views have been created.
     *
     * @param forceExecute Passed on to the queue of the coordinated views.
     */
    public void enqueueOnViewsCreated(@NonNull OnViewsCreatedRunnable runnable, boolean forceExecute) {
        lazyCoordinatedViews.runWhenReady(runnable::run, forceExecute);
    }

    /**
     * Adds a ready handler to the queue of runnables.
     */
    public void enqueueOnDocumentViewReady(@NonNull OnDocumentViewReadyRunnable runnable) {
        enqueueOnDocumentViewReady(runnable, false);
    }

    /**
     * Adds a runnable to the queue that will be run after DocumentView is ready.
     * Use {@link #hasLaidOut() hasLaidOut} to check whether the document view is already ready.
     *
     * @param forceExecute Passed on to the queue of the ready document view.
     */
    public void enqueueOnDocumentViewReady(@NonNull OnDocumentViewReadyRunnable runnable, boolean forceExecute) {
        lazyReadyDocumentView.runWhenReady(documentView -> runnable.run(documentView), forceExecute);
    }

    /**
     * Returns document view instance after it's ready.
     */
    @NonNull
    public Single<DocumentView> getDocumentViewAfterLayout() {
        // Fast path: already-ready views are returned synchronously instead of subscribing to the
        // holder.
        DocumentView documentView = lazyReadyDocumentView.getValue();
        if (documentView != null) {
            return Single.just(documentView);
        }
        return lazyReadyDocumentView.getValueSingle();
    }

    /**
     * Sets the visibility of the loading view that is displayed above the document view.
     */
    public void setLoadingViewVisible(boolean isVisible) {
        if (loadingView != null) {
            // Showing the view only takes effect when the loading view has a throbber; otherwise
            // it is always set to GONE.
            loadingView.setVisibility(isVisible && loadingView.hasThrobber() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the progress of loading the current document as a number between 0.0 and 1.0. If there
     * is no loading view this method will return 1.0.
     *
     * @return The progress of loading the current document as a number between 0.0 and 1.0.
     */
    public double getDocumentLoadingProgress() {
        // Without a loading view, the progress reads 1 (complete) instead of 0.
        return loadingView != null ? loadingView.getLoadingProgress() : 1;
    }

    /**
     * Sets the progress of loading the current document. The loading progress should be a number
     * between 0.0 and 1.0.
     *
     * @param progress The progress of loading the current document as a number between 0.0 and 1.0.
     */
    public void setDocumentLoadingProgress(double progress) {
        if (loadingView != null) {
            loadingView.setLoadingProgress(progress);
        }
    }

    /**
     * Shows a loading progress bar.
     */
    public void showProgressBar() {
        if (loadingView != null) {
            loadingView.showLoadingProgressBar();
            View view = loadingView.getProgressBar();
            if (view != null) {
                view.setId(R.id.pspdf__fragment_progressbar);
            }
        }
    }

    /**
     * Hides the loading progress bar.
     */
    public void hideProgressBar() {
        // Deferred until the views are prepared, so a hide requested early is not lost. It still
        // checks loadingView because destroyViews may clear it meanwhile.
        enqueueOnViewsCreated(views -> {
            if (loadingView != null) {
                // Animates the hide inside the loading view's parent. This assumes the loading
                // view is still attached to the root layout.
                TransitionManager.beginDelayedTransition((ViewGroup) loadingView.getParent());
                loadingView.hideLoadingProgressBar();
                setLoadingViewVisible(false);
            }
        });
    }

    /**
     * Returns the background color for PdfFragment.
     */
    @ColorInt
    public int getBackgroundColor() {
        // COLOR_NOT_SET is -1, which is also the ARGB value of opaque white. Setting that exact
        // color reads back as the default gray.
        return fragmentBackgroundColor != COLOR_NOT_SET ? fragmentBackgroundColor :
                ContextCompat.getColor(fragment.requireContext(), R.color.pspdf__color_gray_light);
    }

    /**
     * Sets the background color for PdfFragment.
     *
     * @param color The desired background color.
     */
    public void setBackgroundColor(@ColorInt int color) {
        // The color is applied and remembered only once the document view is ready and the root
        // layout still exists. Until then, getBackgroundColor returns the default.
        enqueueOnDocumentViewReady(views -> {
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(color);
                fragmentBackgroundColor = color;
            }
        });
    }

    /**
     * Gets the {@link View} that's used to authenticate a locked document.
     */
    @NonNull
    public PdfPasswordView getPasswordView() {
        // The coordinated views are published on the main thread, so waiting for them here could
        // never end; called before initialization completes, this fails instead.
        final CoordinatedViews coordinatedViews = lazyCoordinatedViews.requireValue();
        return coordinatedViews.getPasswordView();
    }

    /**
     * Sets the {@link View} that's used to authenticate a locked document.
     */
    public void setPasswordView(@NonNull final PdfPasswordView passwordView) {
        // Replaces the cached view lazily handed out by CoordinatedViews, once they exist. A
        // previously created password view that is already attached is not removed here.
        lazyCoordinatedViews.runWhenReady(coordinatedViews -> coordinatedViews.passwordView = passwordView);
    }

    /**
     * Returns the zoom scale of the document for a specific page of the current document.
     *
     * @param pageIndex The page object for the page we want to know the zoom scale. Page index is zero based.
     * @return 1.0f by default or the current zoom scale.
     */
    public float getDocumentViewZoomScale(@IntRange int pageIndex) {
        return documentView == null ? 1.0f : documentView.getZoomScale(pageIndex);
    }

    /**
     * Returns the page editor for the specified page, or null if there is no page layout for it.
     *
     * @param pageIndex The page index for which you want to get the page editor.
     */
    @Nullable
    public PageEditor getPageEditorForPage(@IntRange int pageIndex) {
        final PageLayout pageLayout = getPageLayoutForPage(pageIndex);
        return pageLayout == null ? null : pageLayout.getPageEditor();
    }

    /**
     * Returns the form editor for the specified page, or null if there is no page layout for it.
     *
     * @param pageIndex The page index for which you want to get the form editor.
     */
    @Nullable
    public FormEditor getFormEditorForPage(@IntRange int pageIndex) {
        final PageLayout pageLayout = getPageLayoutForPage(pageIndex);
        return pageLayout == null ? null : pageLayout.getFormEditor();
    }

    @Nullable
    private PageLayout getPageLayoutForPage(@IntRange int pageIndex) {
        // Negative indices are rejected before touching the view. Page lookups also need a loaded
        // document, not only a document view.
        if (pageIndex < 0) {
            return null;
        }

        DocumentView documentView = this.documentView;

        return documentView != null && documentView.getDocument() != null
                ? documentView.getChildWithPageIndex(pageIndex) : null;
    }

    /**
     * Returns the matrix needed to transform coordinates from PDF space of a page to the view space of the DocumentView.
     *
     * @param matrix Optional matrix passed on to the document view.
     * @return Pdf To View Transformation matrix
     */
    @Nullable
    public Matrix getPdfToDocumentViewTransformation(@IntRange int pageIndex, @Nullable Matrix matrix) {
        return documentView != null ? documentView.getPdfToDocumentViewTransformation(pageIndex, matrix) : null;
    }

    /**
     * Returns the currently visible rectangle of the visible part of the page inside the document view.
     */
    public boolean getVisiblePdfRect(@NonNull RectF output, @IntRange int pageIndex) {
        return documentView != null && documentView.getVisiblePdfRect(output, pageIndex);
    }

    /**
     * Returns a list of zero-indexed page numbers that are at least partially visible on the screen.
     */
    @NonNull
    public List<Integer> getVisiblePages() {
        // A new mutable list is returned when there is no view, while getSelectedAnnotations
        // returns the immutable empty list.
        return documentView != null ? documentView.getVisiblePages() : new ArrayList<>();
    }

    /**
     * Returns true if scrolling is currently enabled, false otherwise.
     */
    public boolean isScrollingEnabled() {
        return documentView != null && documentView.isScrollingEnabled();
    }

    /**
     * @see DocumentView#setScrollingEnabled(boolean)
     */
    public void setScrollingEnabled(boolean enabled) {
        enqueueOnViewsCreated(views -> views.documentView.setScrollingEnabled(enabled));
    }

    /**
     * Returns true if zooming is currently allowed in the document, false otherwise.
     */
    public boolean isZoomingEnabled() {
        return documentView != null && documentView.isZoomingEnabled();
    }

    /**
     * @see DocumentView#setZoomingEnabled(boolean)
     */
    public void setZoomingEnabled(boolean enabled) {
        enqueueOnViewsCreated(views -> views.documentView.setZoomingEnabled(enabled));
    }

    /**
     * @return A TextSelection instance if currently there's an active text selection, `null` otherwise.
     */
    @Nullable
    public TextSelection getTextSelection() {
        return documentView == null ? null : documentView.getTextSelection();
    }

    /**
     * @return {@link ContentEditingState} instance if text editing is active at the moment.
     */
    @Nullable
    public ContentEditingState getContentEditingState() {
        return documentView == null ? null : documentView.getContentEditingState();
    }

    /**
     * Returns whether this document view is "idle". Returns true if there is no document view.
     */
    public boolean isIdle() {
        // A missing view counts as idle, so idle checks never block on a torn-down fragment.
        return documentView == null || documentView.isIdle();
    }

    /**
     * Clears currently selected annotations if any are selected at the moment.
     *
     * @return True if any annotations were selected and the selection has been cleared. False, otherwise.
     */
    public boolean clearSelectedAnnotations() {
        return documentView != null && documentView.clearSelectedAnnotations();
    }

    /**
     * @return A list of {@link Annotation} instances that are currently selected.
     */
    @NonNull
    public List<Annotation> getSelectedAnnotations() {
        return documentView != null ? documentView.getSelectedAnnotations() : Collections.emptyList();
    }

    /**
     * @return Currently selected form element if any. {@code null} otherwise.
     */
    @Nullable
    public FormElement getSelectedFormElement() {
        return documentView != null ? documentView.getSelectedFormElement() : null;
    }

    /**
     * Gets the current state of media playback for each of the active MediaAnnotations in this view.
     */
    @NonNull
    public List<MediaContentState> getMediaContentStates() {
        return documentView != null ? documentView.getMediaContentStates() : new ArrayList<>();
    }

    /**
     * Set the state of currently active MediaAnnotations in this view.
     *
     * @param contentStates State of media annotation.
     */
    public void setMediaContentStates(@NonNull List<MediaContentState> contentStates) {
        if(documentView!=null) {
            documentView.setMediaContentStates(contentStates);
        }
    }

    /**
     * @param pageLoadingDrawable The drawable to be used for displaying page content while the PDF is loading.
     */
    public void setPageLoadingDrawable(@Nullable Drawable pageLoadingDrawable) {
        // The drawable is stored even without a root layout, so onCreateView can apply it later.
        this.pageLoadingDrawable = pageLoadingDrawable;
        if (rootLayout == null) {
            return;
        }

        // The image view is created once and reused. Being added last, it covers the views added
        // before it.
        if (pageLoadingDrawableView == null) {
            pageLoadingDrawableView = new ImageView(fragment.requireContext());
            rootLayout.addView(pageLoadingDrawableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        pageLoadingDrawableView.setVisibility(pageLoadingDrawable != null ? View.VISIBLE : View.GONE);
        pageLoadingDrawableView.setImageDrawable(pageLoadingDrawable);
    }

    /**
     * Sets the annotation views factory that will be used for creating annotation views.
     * Must be called before calling {@link #onCreateView(LayoutInflater)}.
     *
     * @param annotationViewsFactory The factory used to construct views for annotations displayed on this fragment.
     * @throws IllegalStateException If called after {@link #documentView} created by {@link #onCreateView(LayoutInflater)} method.
     */
    public synchronized void setAnnotationViewsFactory(@NonNull AnnotationViewsFactory annotationViewsFactory) {
        Preconditions.requireArgumentNotNull(annotationViewsFactory, "annotationViewsFactory");

        // The factory is handed to the document view during initialization, so it cannot be
        // swapped after onCreateView has created the document view.
        if (documentView != null) {
            throw new IllegalStateException("Custom annotation views factory must be injected before calling createViews()");
        }
        this.annotationViewsFactory = annotationViewsFactory;
        // Carries over a render strategy set earlier, so call order between the two setters does
        // not matter.
        this.annotationViewsFactory.setAnnotationOverlayRenderStrategy(annotationOverlayRenderStrategy);
    }

    /**
     * Sets the strategy to use when rendering annotation overlays.
     */
    public synchronized void setAnnotationOverlayRenderStrategy(@Nullable AnnotationOverlayRenderStrategy renderStrategy) {
        this.annotationOverlayRenderStrategy = renderStrategy;
        if (annotationViewsFactory != null) {
            annotationViewsFactory.setAnnotationOverlayRenderStrategy(renderStrategy);
        }
    }

    @NonNull
    private synchronized AnnotationViewsFactory createAnnotationViewsFactory() {
        // The default factory is created only if none was injected, and it receives the current
        // overlay strategy.
        if (annotationViewsFactory == null) {
            annotationViewsFactory = new AnnotationViewsFactoryImpl(fragment.requireContext(), fragment, fragment.getConfiguration());
            annotationViewsFactory.setAnnotationOverlayRenderStrategy(annotationOverlayRenderStrategy);
        }
        return annotationViewsFactory;
    }

    /**
     * Sets the async error handler of the ready document view queue.
     */
    public void setAsyncErrorHandler(@Nullable Consumer<Throwable> asyncErrorHandler) {
        lazyReadyDocumentView.setErrorHandler(asyncErrorHandler);
    }

    /**
     * Returns true if error view is visible.
     */
    public boolean isErrorViewVisible() {
        return lazyCoordinatedViews.getHasValue() && lazyCoordinatedViews.requireValue().isErrorViewVisible();
    }

    /**
     * Returns true if password view is visible.
     */
    public boolean isPasswordViewVisible() {
        return lazyCoordinatedViews.getHasValue() && lazyCoordinatedViews.requireValue().isPasswordViewVisible();
    }

    /**
     * Shows or hides the error view.
     */
    public void setErrorViewVisible(boolean visible) {
        // Skips redundant work. Before the views are ready this always reports false, so a request
        // to hide is dropped and a request to show is queued.
        if (isErrorViewVisible() == visible) {
            return;
        }

        // Show or hide error view.
        lazyCoordinatedViews.runWhenReady(coordinatedViews -> {
            View errorView = coordinatedViews.getErrorView();
            if (visible) {
                // The parent check avoids adding the same child twice, which would throw, when
                // shown repeatedly.
                if (errorView.getParent() == null) {
                    coordinatedViews.rootLayout.addView(errorView);
                }
                errorView.setVisibility(View.VISIBLE);
            } else {
                coordinatedViews.rootLayout.removeView(errorView);
                errorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows or hides the password view.
     */
    public void setPasswordViewVisible(boolean visible) {
        // Nothing to do.
        if (isPasswordViewVisible() == visible) {
            return;
        }

        // Show or hide password view or create it if needed.
        lazyCoordinatedViews.runWhenReady(coordinatedViews -> {
            // The outer root layout is checked because queued work can run after destroyViews
            // cleared it, even though the captured views still hold their own root.
            if (rootLayout == null) {
                return;
            }
            PdfPasswordView passwordView = coordinatedViews.getPasswordView();
            if (visible) {
                if (passwordView.getParent() == null) {
                    coordinatedViews.rootLayout.addView(passwordView);
                }
                passwordView.setVisibility(View.VISIBLE);
            } else {
                // The keyboard is hidden before detaching, since the view must still be attached
                // to dismiss the input focused inside it.
                KeyboardUtils.hideKeyboard(passwordView);
                coordinatedViews.rootLayout.removeView(passwordView);
                passwordView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the document to be shown in the document view.
     *
     * @param document The PdfDocument instance to be shown.
     */
    public void setDocument(InternalPdfDocument document) {
        enqueueOnViewsCreated(views -> views.documentView.setDocument(document, fragment));
    }
}
