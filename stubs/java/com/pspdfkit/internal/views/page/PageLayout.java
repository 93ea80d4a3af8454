// Stand-in for the PDF SDK's internal page view group com.pspdfkit.internal.views.page.PageLayout (only the members its sources call).
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.document.DocumentView;

public class PageLayout extends FrameLayout {
    /** The page a layout shows: its document and page index. */
    public static class State {
        private final InternalPdfDocument document;
        private final int pageIndex;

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
    }

    private final PdfConfiguration configuration;
    private final Matrix pdfToViewMatrix = new Matrix();
    private final RectF pdfRect = new RectF();
    private State state;
    private float zoomScale = 1f;

    public PageLayout(Context context, PdfConfiguration configuration) {
        super(context);
        this.configuration = configuration;
    }

    public State getState() {
        return state;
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

    public boolean isPageVisibleToUser() {
        return getVisibility() == VISIBLE && getParent() != null;
    }
}
