// Stand-in for the PDF SDK's internal document view com.pspdfkit.internal.views.document.DocumentView (only the members its sources call; it shows its page layouts one at a time, from the top at its width, with no
// scrolling or zooming of its own).
package com.pspdfkit.internal.views.document;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.annotations.preferences.AnnotationPreferencesManagerImpl;
import com.pspdfkit.internal.contentediting.ContentEditingState;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.signatures.SignatureFormSigningHandler;
import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.utilities.ListenerList;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactory;
import com.pspdfkit.internal.views.document.media.MediaContentState;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.document.manager.LayoutManager;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.audio.AudioModeManager;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentView extends ViewGroup {
    /** Told on the first user interaction with the document. */
    public interface OnDocumentInteractionListener {
        void onDocumentInteraction();
    }

    /** Told when the visible pages have been rendered. */
    public interface OnVisiblePagesRenderedListener {
        void onVisiblePagesRendered();
    }

    private InternalPdfDocument document;
    private int page;
    private boolean scrollingEnabled = true;
    private boolean zoomingEnabled = true;
    @Nullable private DocumentListener documentListener;
    @Nullable private OnDocumentInteractionListener onDocumentInteractionListener;
    @NonNull private final ListenerList<OnVisiblePagesRenderedListener> visiblePagesRenderedListeners = new ListenerList<>();
    @NonNull private List<MediaContentState> mediaContentStates = new ArrayList<>();

    public DocumentView(Context context) {
        super(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A page layout takes the whole width, and the height of its page at that width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            PageLayout child = getChildAt(i);
            int height = getMeasuredHeight();
            if (child.getState() != null) {
                com.pspdfkit.utils.Size size = child.getState().getPageSize();
                height = Math.max(1, Math.round(width * size.height / size.width));
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            PageLayout child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public PageLayout getChildAt(int index) {
        return (PageLayout) super.getChildAt(index);
    }

    public InternalPdfDocument getDocument() {
        return document;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return document == null ? 0 : document.getPageCount();
    }

    public int getSiblingPageIndex(int pageIndex) {
        return pageIndex;
    }

    public PageLayout getChildWithPageIndex(int pageIndex) {
        for (int i = 0; i < getChildCount(); i++) {
            PageLayout child = getChildAt(i);
            if (child.getState() != null && child.getState().getPageIndex() == pageIndex) {
                return child;
            }
        }
        return null;
    }

    public Matrix getPageMatrix(int pageIndex, Matrix out) {
        return out == null ? new Matrix() : out;
    }

    public Matrix getPageToViewMatrix(int pageIndex, Matrix out) {
        return getPageMatrix(pageIndex, out);
    }

    public Matrix getPdfToDocumentViewTransformation(int pageIndex, Matrix out) {
        return getPageMatrix(pageIndex, out);
    }

    public void notifyIfZoomed() {
    }

    public void notifyIfPageChanged(int pageIndex) {
        notifyPageChanged(pageIndex);
    }

    public void notifyPageChanged(int pageIndex) {
        page = pageIndex;
    }

    public void updateCurrentPage(int pageIndex) {
        page = pageIndex;
    }

    public void onScrolledToPage(int pageIndex) {
        page = pageIndex;
    }

    public void onViewStateRestored(LayoutManager.ViewState viewState) {
    }

    public void scrollToNextPage(boolean animated) {
        if (page < getPageCount() - 1) {
            notifyPageChanged(page + 1);
        }
    }

    public void scrollToPreviousPage(boolean animated) {
        if (page > 0) {
            notifyPageChanged(page - 1);
        }
    }

    public void prepareScrollUpdate() {
    }

    public void updatePageViews() {
        requestLayout();
    }

    public void refreshVisiblePages() {
        invalidate();
    }

    /** Sets up the view for the fragment; this stand-in keeps no page views, so it is ready at once. */
    public void configureWithFragment(@NonNull PdfFragment fragment, @NonNull UndoStateListener onEditRecordedListener,
                                      @NonNull SignatureFormSigningHandler signatureFormSigningHandler, @NonNull AnnotationViewsFactory annotationViewsFactory,
                                      @NonNull AudioModeManager audioModeManager, @NonNull AnnotationPreferencesManagerImpl annotationPreferences,
                                      @NonNull Font defaultFont, @NonNull Runnable onReady) {
        onReady.run();
    }

    public void setDocument(@NonNull InternalPdfDocument document, @NonNull PdfFragment fragment) {
        this.document = document;
    }

    public void setDocumentListener(@Nullable DocumentListener documentListener) {
        this.documentListener = documentListener;
    }

    public void setDocumentScrollListener(@Nullable PdfFragment documentScrollListener) {
    }

    public void setOnDocumentInteractionListener(@Nullable OnDocumentInteractionListener listener) {
        this.onDocumentInteractionListener = listener;
    }

    public void addOnVisiblePagesRenderedListener(@NonNull OnVisiblePagesRenderedListener listener) {
        visiblePagesRenderedListeners.add(listener);
    }

    public void removeOnVisiblePagesRenderedListener(@NonNull OnVisiblePagesRenderedListener listener) {
        visiblePagesRenderedListeners.remove(listener);
    }

    public void removeListeners() {
        documentListener = null;
        onDocumentInteractionListener = null;
        visiblePagesRenderedListeners.clear();
    }

    public void dismissAllPopupToolbars() {
    }

    public void recycle() {
        removeAllViews();
        document = null;
    }

    @Nullable
    public LayoutManager.ViewState getViewState() {
        return null;
    }

    @Nullable
    public AnnotationTool getActiveAnnotationTool() {
        return null;
    }

    @Nullable
    public AnnotationToolVariant getActiveAnnotationToolVariant() {
        return null;
    }

    public float getZoomScale(int pageIndex) {
        return 1f;
    }

    public boolean getVisiblePdfRect(@NonNull RectF output, int pageIndex) {
        return false;
    }

    @NonNull
    public List<Integer> getVisiblePages() {
        return document == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(page));
    }

    /** Whether a scroll is under way; this stand-in changes pages at once, so none ever is. */
    public boolean isScrolling() {
        return false;
    }

    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    public boolean isZoomingEnabled() {
        return zoomingEnabled;
    }

    public void setZoomingEnabled(boolean zoomingEnabled) {
        this.zoomingEnabled = zoomingEnabled;
    }

    @Nullable
    public TextSelection getTextSelection() {
        return null;
    }

    @Nullable
    public ContentEditingState getContentEditingState() {
        return null;
    }

    public boolean isIdle() {
        return true;
    }

    public boolean clearSelectedAnnotations() {
        return false;
    }

    @NonNull
    public List<Annotation> getSelectedAnnotations() {
        return Collections.emptyList();
    }

    @Nullable
    public FormElement getSelectedFormElement() {
        return null;
    }

    @NonNull
    public List<MediaContentState> getMediaContentStates() {
        return mediaContentStates;
    }

    public void setMediaContentStates(@NonNull List<MediaContentState> mediaContentStates) {
        this.mediaContentStates = mediaContentStates;
    }
}
