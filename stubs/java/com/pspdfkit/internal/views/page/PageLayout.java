// Stand-in for the PDF SDK's internal page view group com.pspdfkit.internal.views.page.PageLayout (only the members its sources call).
// Bound to a page, it scales the page to its width (no zoom gestures) and binds the SDK's PageView children to it.
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactory;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.utils.Size;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PageLayout extends FrameLayout {
    /** The page a layout shows: its document and page index. */
    public static class State {
        private final InternalPdfDocument document;
        private final int pageIndex;
        private final Set<Annotation> excludedAnnotations = new HashSet<>();
        private final EnumSet<AnnotationType> excludedAnnotationTypes = EnumSet.noneOf(AnnotationType.class);
        private float zoom = 1f;

        public State(InternalPdfDocument document, int pageIndex) {
            this.document = document;
            this.pageIndex = pageIndex;
        }

        public InternalPdfDocument getDocument() {
            return document;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        /** The page's size in PDF points. */
        @NonNull
        public Size getPageSize() {
            return document.getPageSize(pageIndex);
        }

        /** The page's extent at the current zoom. */
        @NonNull
        public Size getPageRect() {
            Size size = getPageSize();
            return new Size(size.width * getZoom(), size.height * getZoom());
        }

        /** View pixels per PDF point: the layout scales the page to its width. */
        public float getZoom() {
            return zoom;
        }

        /** Render settings beyond the renderer's defaults; this stand-in sets none. */
        @Nullable
        public PageRenderConfiguration getPageRenderConfiguration() {
            return null;
        }

        /** The annotations the renderer draws, or null for all of them. */
        @Nullable
        public List<Integer> getAnnotationIds() {
            return null;
        }

        @NonNull
        public Collection<AnnotationType> getRendererExcludedAnnotationTypes() {
            return EnumSet.copyOf(excludedAnnotationTypes);
        }

        /** Pages are plain renderings here: no extra flags, forms drawn, never a preview. */
        public int getAnnotationRenderFlags() {
            return 0;
        }

        public boolean isRenderWorkaroundDisabled() {
            return false;
        }

        public boolean isPreview() {
            return false;
        }

        public boolean isRenderingForms() {
            return true;
        }

        public boolean isAnnotationExcludedFromRendering(@NonNull Annotation annotation) {
            return excludedAnnotations.contains(annotation) || excludedAnnotationTypes.contains(annotation.getType());
        }

        public void disableRenderingForAnnotation(@NonNull Annotation annotation) {
            excludedAnnotations.add(annotation);
        }

        public void enableRenderingForAnnotation(@NonNull Annotation annotation) {
            excludedAnnotations.remove(annotation);
        }

        public void disableRenderingForAnnotationType(@NonNull AnnotationType annotationType) {
            excludedAnnotationTypes.add(annotationType);
        }

        public void enableRenderingForAnnotationType(@NonNull AnnotationType annotationType) {
            excludedAnnotationTypes.remove(annotationType);
        }
    }

    /** Told when a requested re-render of the page is done. */
    public interface OnPageRenderedListener {
        void onPageRendered(@NonNull PageLayout pageLayout, boolean forced);
    }

    private final PdfConfiguration configuration;
    private final Matrix pdfToViewMatrix = new Matrix();
    private final RectF pdfRect = new RectF();
    private State state;
    private float zoomScale = 1f;
    private final PageEditor pageEditor = new PageEditor();
    private final FormEditor formEditor = new FormEditor();

    @NonNull private final AnnotationRenderingCoordinator annotationRenderingCoordinator;

    public PageLayout(Context context, PdfConfiguration configuration, @NonNull AnnotationViewsFactory annotationViewsFactory) {
        super(context);
        this.configuration = configuration;
        annotationRenderingCoordinator = new AnnotationRenderingCoordinator(this, configuration, annotationViewsFactory);
    }

    @NonNull
    public AnnotationRenderingCoordinator getAnnotationRenderingCoordinator() {
        return annotationRenderingCoordinator;
    }

    public State getState() {
        return state;
    }

    /** Shows [state]'s page: the SDK's page views inside this layout are bound to it. */
    public void bind(@NonNull State state) {
        this.state = state;
        updateTransformation(getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PageView) {
                PageView pageView = (PageView) getChildAt(i);
                pageView.recycle();
                pageView.bind(state);
            }
        }
        // This stand-in overlays no annotation views, so its overlay is ready as soon as the page is bound.
        onAnnotationOverlayReady();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransformation(w);
    }

    /** PDF points to view pixels: scaled to the width, y flipped (PDF pages start at the bottom). */
    private void updateTransformation(int width) {
        if (state == null || width == 0) return;
        Size size = state.getPageSize();
        zoomScale = width / size.width;
        state.zoom = zoomScale;
        pdfToViewMatrix.setScale(zoomScale, -zoomScale);
        pdfToViewMatrix.postTranslate(0, size.height * zoomScale);
        pdfRect.set(0, size.height, size.width, 0);
    }

    public DocumentView getParentView() {
        return (DocumentView) getParent();
    }

    public PdfConfiguration getPdfConfiguration() {
        return configuration;
    }

    public Matrix getPdfToViewTransformation(Matrix out) {
        Matrix result = out == null ? new Matrix() : out;
        result.set(pdfToViewMatrix);
        return result;
    }

    public RectF getPdfRect() {
        return pdfRect;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public RectF getPageTextBlock(int x, int y) {
        return null;
    }

    public Rect getLocalVisibleRect() {
        Rect rect = new Rect();
        getLocalVisibleRect(rect);
        return rect;
    }

    @NonNull
    public PageEditor getPageEditor() {
        return pageEditor;
    }

    @NonNull
    public FormEditor getFormEditor() {
        return formEditor;
    }

    /** Redraws the page; this stand-in renders nothing, so [listener] is told at once. */
    public void refreshRendering(@Nullable OnPageRenderedListener listener) {
        refreshRendering(false, listener);
    }

    public void refreshRendering(boolean forced, @Nullable OnPageRenderedListener listener) {
        invalidate();
        if (listener != null) listener.onPageRendered(this, forced);
    }

    /** Called once the annotation overlay of the page shows all its views. */
    public void onAnnotationOverlayReady() {
        // As the SDK's page layout does: its page views show the rendered page from now on (before, only its background).
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PageView) ((PageView) getChildAt(i)).onAnnotationOverlayReady();
        }
    }

    public boolean isPageVisibleToUser() {
        return getVisibility() == VISIBLE && getParent() != null;
    }
}
