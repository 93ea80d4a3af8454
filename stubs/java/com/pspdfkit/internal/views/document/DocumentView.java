// Stand-in for the PDF SDK's internal document view com.pspdfkit.internal.views.document.DocumentView (only the members its sources call; it lays out no pages itself).
package com.pspdfkit.internal.views.document;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.document.manager.LayoutManager;

public class DocumentView extends ViewGroup {
    private InternalPdfDocument document;
    private int page;

    public DocumentView(Context context) {
        super(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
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
}
