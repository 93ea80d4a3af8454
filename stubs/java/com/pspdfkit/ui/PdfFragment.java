// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfFragment: the fragment that loads a document and shows it. This class
// loads the document, passes the document events on to the registered listeners and shows the current page and its
// neighbours in the SDK's PageViews, inside the stand-in DocumentView and PageLayouts (the DocumentView's layout manager
// places, scrolls and zooms them). A tap on a page goes through the PageView's gesture receivers and is passed on as
// onPageClick with the point in PDF page coordinates (points, origin at the page's bottom left).
package com.pspdfkit.ui;

import android.graphics.PointF;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pspdfkit.projection.ViewProjection;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.ActionSender;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.measurements.MeasurementValueConfigurationEditor;
import com.pspdfkit.contentediting.ContentEditingFillColorConfiguration;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.datastructures.Range;
import com.pspdfkit.datastructures.TextSelectionRectangles;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.contentediting.configuration.DefaultFillColorConfiguration;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.SpecialModeManager;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector;
import com.pspdfkit.internal.views.utils.gestures.Gesture;
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.signatures.Signature;
import com.pspdfkit.signatures.storage.SignatureStorage;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public class PdfFragment extends Fragment implements DocumentListener, SpecialModeManager, ActionResolver {
    private static final String LOG_TAG = "PSPDF.PdfFragment";
    private static final String ARG_URI = "PdfFragment.uri";
    private static final String ARG_DATA_PROVIDER = "PdfFragment.dataProvider";
    private static final String ARG_PASSWORD = "PdfFragment.password";
    private static final String ARG_CONFIGURATION = "PdfFragment.configuration";
    private static final String STATE_PAGE = "PdfFragment.page";

    private final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    private final List<AnnotationProvider.OnAnnotationUpdatedListener> annotationUpdatedListeners = new CopyOnWriteArrayList<>();
    private final AnnotationConfigurationRegistry annotationConfiguration = new AnnotationConfigurationRegistry();
    private final Internal internal = new Internal();
    private final ContentEditingFillColorConfiguration contentEditingConfiguration = new DefaultFillColorConfiguration();
    @Nullable private PdfConfiguration configuration;
    @Nullable private DocumentSource documentSource;
    @Nullable private InternalPdfDocument document;
    @Nullable private Disposable loading;
    @Nullable private DocumentView documentView;
    private int pageIndex;

    @NonNull
    public static PdfFragment newInstance(@NonNull Uri documentUri, @NonNull PdfConfiguration configuration) {
        return newInstance(new DocumentSource(documentUri), configuration);
    }

    @NonNull
    public static PdfFragment newInstance(@NonNull DocumentSource source, @NonNull PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        if (source.getFileUri() != null) args.putParcelable(ARG_URI, source.getFileUri());
        if (source.getDataProvider() instanceof Parcelable) args.putParcelable(ARG_DATA_PROVIDER, (Parcelable) source.getDataProvider());
        args.putString(ARG_PASSWORD, source.getPassword());
        args.putSerializable(ARG_CONFIGURATION, configuration);
        fragment.setArguments(args);
        fragment.documentSource = source;
        fragment.configuration = configuration;
        return fragment;
    }

    @NonNull
    public static PdfFragment newInstance(@NonNull PdfDocument document, @NonNull PdfConfiguration configuration) {
        PdfFragment fragment = newInstance(document.getDocumentSource(), configuration);
        fragment.document = (InternalPdfDocument) document;
        return fragment;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (configuration == null) configuration = (PdfConfiguration) args.getSerializable(ARG_CONFIGURATION);
            if (documentSource == null) {
                Uri uri = args.getParcelable(ARG_URI);
                DataProvider provider = args.getParcelable(ARG_DATA_PROVIDER);
                String password = args.getString(ARG_PASSWORD);
                if (uri != null) documentSource = new DocumentSource(uri, password);
                else if (provider != null) documentSource = new DocumentSource(provider, password);
            }
        }
        if (savedInstanceState != null) pageIndex = savedInstanceState.getInt(STATE_PAGE);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Like the SDK's document view, it takes all the space it may have, also where it is asked to wrap its content.
        FrameLayout root = new FrameLayout(inflater.getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.EXACTLY));
            }
        };
        documentView = new DocumentView(inflater.getContext());
        documentView.setDocumentListener(this);
        root.addView(documentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** Keeps a page layout for the current page and each of its neighbours in the document view; each renders itself when laid out. */
    private void showPage() {
        if (document == null || documentView == null) return;
        int first = Math.max(0, pageIndex - 1);
        int last = Math.min(document.getPageCount() - 1, pageIndex + 1);
        for (int i = documentView.getChildCount() - 1; i >= 0; i--) {
            int shown = documentView.getChildAt(i).getState().getPageIndex();
            if (shown < first || shown > last) {
                recyclePageViews(documentView.getChildAt(i));
                documentView.removeViewAt(i);
            }
        }
        for (int page = first; page <= last; page++) {
            if (documentView.getChildWithPageIndex(page) == null) documentView.addView(createPageLayout(page));
        }
        documentView.requestLayout();
    }

    @NonNull
    private PageLayout createPageLayout(int page) {
        PageLayout layout = new PageLayout(requireContext(), getConfiguration(), new AnnotationViewsFactoryImpl(requireContext(), this, getConfiguration()));
        PageView pageView = new PageView(layout, pageViewListener, getConfiguration(), this,
                new AnnotationHitDetector(requireContext(), document, null));
        GestureReceiver receiver = pageView.getGestureReceiver();
        GestureDetector taps = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(@NonNull MotionEvent e) { receiver.onDown(e); return true; }
            @Override public boolean onSingleTapUp(@NonNull MotionEvent e) { return receiver.isInterestedInGesture(Gesture.Tap, e) && receiver.onTap(e); }
        });
        pageView.setOnTouchListener((v, event) -> taps.onTouchEvent(event));
        layout.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.bind(new PageLayout.State(document, page));
        return layout;
    }

    private static void recyclePageViews(@NonNull PageLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof PageView) ((PageView) layout.getChildAt(i)).recycle();
        }
    }

    /** A tap on the shown page goes on as a page click, in page coordinates. */
    private final PageView.PageViewListener pageViewListener = new PageView.PageViewListener() {
        @Override
        public boolean onPageViewClicked(@NonNull PageView view, @Nullable MotionEvent event, @Nullable PointF pdfPoint, @Nullable Annotation annotation) {
            if (document == null || pdfPoint == null) return false;
            int page = view.getParentView().getState().getPageIndex();
            com.pspdfkit.utils.Size size = document.getPageSize(page);
            if (pdfPoint.x < 0 || pdfPoint.y < 0 || pdfPoint.x > size.width || pdfPoint.y > size.height) return false;
            return onPageClick(document, page, event, pdfPoint, annotation);
        }

        @Override
        public boolean onPageViewLongPress(@NonNull PageView view, @Nullable MotionEvent event, @Nullable PointF pdfPoint, @Nullable Annotation annotation) {
            return false;
        }

        @Override
        public void onPageRendered(@NonNull PageView view, @NonNull PageView.RenderType renderType) { }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (document == null && documentSource != null && loading == null) {
            loading = PdfDocumentLoader.openDocumentAsync(requireContext(), documentSource)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loaded -> {
                        loading = null;
                        document = (InternalPdfDocument) loaded;
                        onDocumentLoaded(document);
                    }, error -> {
                        loading = null;
                        PdfLog.e(LOG_TAG, error, "Can't open the document.");
                        onDocumentLoadFailed(error);
                    });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE, getPageIndex());
    }

    @Override
    public void onDestroyView() {
        if (documentView != null) {
            for (int i = 0; i < documentView.getChildCount(); i++) recyclePageViews(documentView.getChildAt(i));
            documentView.recycle();
        }
        documentView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (loading != null) loading.dispose();
        super.onDestroy();
    }

    @Nullable public PdfDocument getDocument() { return document; }
    @NonNull public PdfConfiguration getConfiguration() { return configuration != null ? configuration : new PdfConfiguration.Builder().build(); }
    @NonNull public AnnotationConfigurationRegistry getAnnotationConfiguration() { return annotationConfiguration; }
    @NonNull public ContentEditingFillColorConfiguration getContentEditingConfiguration() { return contentEditingConfiguration; }
    @Nullable public MeasurementValueConfigurationEditor getMeasurementValueConfigurationEditor() { return null; }
    @NonNull public Internal getInternal() { return internal; }

    @Nullable
    public AnnotationToolVariant getActiveAnnotationToolVariant() { return null; }

    public int getPageIndex() { return pageIndex; }

    public void setPageIndex(int pageIndex) { setPageIndex(pageIndex, false); }

    /** The document view goes to the page at once and reports it back through onPageChanged. */
    public void setPageIndex(int pageIndex, boolean animated) {
        // The animated flag is ignored here, unlike the SDK's fragment, which animates the move to
        // the page when it is true.
        this.pageIndex = pageIndex;
        if (document == null) return;
        if (documentView != null) documentView.setPage(pageIndex);
        else onPageChanged(document, pageIndex);
    }

    /**
     * Always -1 here; the SDK's fragment gives the other page of a two-page spread when pages are
     * shown side by side.
     */
    public int getSiblingPageIndex(int pageIndex) { return -1; }

    /** Zooms so that [rect], in PDF points of the page, fills the view. */
    public void zoomTo(@NonNull RectF rect, int pageIndex, long duration) {
        if (documentView != null) documentView.zoomTo(rect, pageIndex, duration);
    }

    // Special modes (text selection, annotation editing and creation, forms, content editing) work on the page's text,
    // annotations and forms, which this stand-in does not read: there is no mode to enter, and none is ever active.
    @Override public void enterTextSelectionMode(int pageIndex, @NonNull TextSelectionRectangles rects) { }
    @Override public void enterTextSelectionMode(int pageIndex, @NonNull Range selection) { }
    @Override public void enterAnnotationEditingMode(@NonNull List<Annotation> annotations) { }
    @Override public void enterAnnotationCreationMode(@NonNull AnnotationTool annotationTool) { }
    @Override public void enterAnnotationCreationMode(@NonNull AnnotationTool annotationTool, @NonNull AnnotationToolVariant variant) { }
    @Override public void enterFormEditingMode(@NonNull FormElement formElement) { }
    @Override public void enterContentEditingMode() { }
    @Override public void exitCurrentlyActiveMode() { }

    public float getZoomScale(int pageIndex) { return documentView != null ? documentView.getZoomScale(pageIndex) : 1f; }

    /** The SDK keeps the last-used tool properties as defaults; this stand-in keeps none and drops what is set. */
    @NonNull
    public AnnotationPreferencesManager getAnnotationPreferences() {
        return new AnnotationPreferencesManager() {
            @Nullable @Override public String getAnnotationCreator() { return null; }
            @Override public void setColor(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, int color) { }
            @Override public void setFillColor(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, int color) { }
            @Override public void setOutlineColor(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, int color) { }
            @Override public void setAlpha(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, float alpha) { }
            @Override public void setThickness(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, float thickness) { }
            @Override public void setTextSize(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, float textSize) { }
            @Override public void setFont(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull Font font) { }
            @Override public void setBorderStylePreset(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull BorderStylePreset preset) { }
            @Override public void setLineEnds(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull LineEndType start, @NonNull LineEndType end) { }
            @Override public void setOverlayText(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull String overlayText) { }
            @Override public void setRepeatOverlayText(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, boolean repeat) { }
            @Override public void setNoteAnnotationIcon(@NonNull AnnotationTool tool, @NonNull AnnotationToolVariant variant, @NonNull String iconName) { }
        };
    }

    /** Page to view coordinates: the document view's transformation of the page (its place and zoom, y flipped). */
    @NonNull
    public ViewProjection getViewProjection() {
        return (pageIndex, reuse) -> {
            Matrix matrix = reuse != null ? reuse : new Matrix();
            matrix.reset();
            if (documentView == null) return matrix;
            return documentView.getPdfToDocumentViewTransformation(pageIndex, matrix);
        };
    }

    public void addDocumentListener(@NonNull DocumentListener listener) { if (!documentListeners.contains(listener)) documentListeners.add(listener); }

    public void removeDocumentListener(@NonNull DocumentListener listener) { documentListeners.remove(listener); }

    public void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener) {
        if (!annotationUpdatedListeners.contains(listener)) annotationUpdatedListeners.add(listener);
    }

    public void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.remove(listener);
    }

    public void notifyAnnotationHasChanged(@NonNull Annotation annotation) {
        // The SDK's fragment also redraws the changed annotation on its page; here the change only
        // goes to the registered listeners.
        for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) listener.onAnnotationUpdated(annotation);
    }

    public void addAnnotationToPage(@NonNull Annotation annotation, boolean selectAnnotation) { addAnnotationToPage(annotation, selectAnnotation, null); }

    public void addAnnotationToPage(@NonNull Annotation annotation, boolean selectAnnotation, @Nullable Runnable onAnnotationAdded) {
        // selectAnnotation is ignored here; in the SDK a true value selects the added annotation
        // once it is on the page.
        if (document == null) return;
        document.getAnnotationProvider().addAnnotationToPage(annotation);
        for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) listener.onAnnotationCreated(annotation);
        if (onAnnotationAdded != null) onAnnotationAdded.run();
    }

    /** Runs an action; the stand-in viewer handles page links and leaves other actions to the listeners. */
    @Override
    public void executeAction(@NonNull Action action) {
        if (action instanceof com.pspdfkit.annotations.actions.GoToAction) setPageIndex(((com.pspdfkit.annotations.actions.GoToAction) action).getPageIndex(), true);
    }

    @Override
    public void executeAction(@NonNull Action action, @Nullable ActionSender sender) { executeAction(action); }

    @NonNull
    public SignatureStorage getSignatureStorage() { return internal.signatureStorage; }

    @Override
    public void onDocumentLoaded(@NonNull PdfDocument document) {
        if (documentView != null) documentView.setDocument((InternalPdfDocument) document, this);
        for (DocumentListener listener : documentListeners) listener.onDocumentLoaded(document);
        if (pageIndex > 0) setPageIndex(pageIndex, false);
        else showPage();
    }

    @Override
    public void onDocumentLoadFailed(@NonNull Throwable exception) {
        for (DocumentListener listener : documentListeners) listener.onDocumentLoadFailed(exception);
    }

    @Override
    public boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event, @Nullable PointF pagePosition,
            @Nullable Annotation clickedAnnotation) {
        boolean handled = false;
        for (DocumentListener listener : documentListeners) handled |= listener.onPageClick(document, pageIndex, event, pagePosition, clickedAnnotation);
        return handled;
    }

    @Override
    public boolean onDocumentClick() {
        boolean handled = false;
        for (DocumentListener listener : documentListeners) handled |= listener.onDocumentClick();
        return handled;
    }

    @Override
    public void onPageChanged(@NonNull PdfDocument document, int pageIndex) {
        this.pageIndex = pageIndex;
        for (DocumentListener listener : documentListeners) listener.onPageChanged(document, pageIndex);
        showPage();
    }

    @Override
    public void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor) {
        for (DocumentListener listener : documentListeners) listener.onDocumentZoomed(document, pageIndex, scaleFactor);
    }

    @Override
    public void onPageUpdated(@NonNull PdfDocument document, int pageIndex) {
        for (DocumentListener listener : documentListeners) listener.onPageUpdated(document, pageIndex);
    }

    /** The parts of the fragment that the SDK keeps off its public API. */
    public final class Internal {
        private final SignatureStorage signatureStorage = new MemorySignatureStorage();
    }

    /** Keeps signatures for the lifetime of the fragment. */
    private static final class MemorySignatureStorage implements SignatureStorage {
        private final List<Signature> signatures = new ArrayList<>();

        @Override
        public void addSignature(@NonNull Signature signature) { signatures.add(signature); }

        @Override
        public void removeSignature(@NonNull Signature signature) { signatures.remove(signature); }

        @NonNull
        @Override
        public List<Signature> getSignatures() { return new ArrayList<>(signatures); }
    }
}
