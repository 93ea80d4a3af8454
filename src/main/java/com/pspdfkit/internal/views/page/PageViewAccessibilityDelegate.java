package com.pspdfkit.internal.views.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.locks.Lock;

/**
 * This class manages accessibility handling for {@link PageView}.
 */
public class PageViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Delegate that exposes page text and page scrolling actions for accessibility services, for
     * the page index it was created with.
     */
    private static final String LOG_TAG = "PSPDF.PVAccessibilityDel";

    private final DocumentView documentView;
    private final InternalPdfDocument document;
    private final int pageIndex;

    public PageViewAccessibilityDelegate(@NonNull final DocumentView documentView, @NonNull final InternalPdfDocument document,
            @IntRange final int pageIndex) {
        this.documentView = documentView;
        this.document = document;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(PageView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        info.setClassName(DocumentView.class.getName());

        // A single-page document is reported as not scrollable.
        info.setScrollable(getPageCount() > 1);

        // Scrolling forward is offered only when the current page is not the last one.
        if (getPage() >= 0 && getPage() < getPageCount() - 1) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        }

        // Scrolling backward is offered only when the current page is not the first one.
        if (getPage() > 0 && getPage() < getPageCount()) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }
    }

    /** Sets text for current page to be read. */
    @Override
    public void onPopulateAccessibilityEvent(@NonNull final View host,
            @NonNull final AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);

        PdfLog.d(LOG_TAG, "[POPULATE] %s", event.toString());

        final Lock lock = document.getDocumentLock();
        // This uses tryLock rather than lock, so the accessibility callback never blocks. If the
        // document is busy, the event simply carries no page text.
        if (!lock.tryLock()) {
            return;
        }

        try {
            // Get text for the selected page.
            final String pageText = document.getPageText(pageIndex);
            if (!TextUtils.isEmpty(pageText)) {
                // Add it to the event text list.
                event.getText().add(pageText);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                // The same bounds as in onInitializeAccessibilityNodeInfo are checked again,
                // because the current page may have changed since the node info was built.
                if (getPage() >= 0 && getPage() < getPageCount() - 1) {
                    documentView.scrollToNextPage(true);
                    return true;
                }
                break;
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                if (getPage() > 0 && getPage() < getPageCount()) {
                    documentView.scrollToPreviousPage(true);
                    return true;
                }
                break;
        }

        return false;
    }

    private int getPageCount() {
        return documentView.getPageCount();
    }

    private int getPage() {
        return documentView.getPage();
    }
}
