package com.pspdfkit.internal.views.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.pspdfkit.internal.model.InternalDocument;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.locks.Lock;

/**
 * This class observes a single page and implements the accessibility protocol for that page.
 */
public class PageAccessibilityDelegate extends AccessibilityDelegateCompat {

    @NonNull
    private final DocumentView documentView;
    @NonNull
    private final InternalDocument documentModel;
    @IntRange
    private final int pageIndex;

    public PageAccessibilityDelegate(@NonNull DocumentView documentView, @NonNull InternalDocument documentModel, @IntRange int pageIndex) {
        this.documentView = documentView;
        this.documentModel = documentModel;
        this.pageIndex = pageIndex;
    }

    private int getCurrentPage() {
        return documentView.getPage();
    }

    private int getPageCount() {
        return documentView.getPageCount();
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(PageView2.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The node reports the document view class while events report the page class, so the page
        // is announced as part of a scrollable document.
        info.setClassName(DocumentView.class.getName());

        info.setScrollable(getPageCount() > 1);
        // Forward scrolling is offered only when a next page exists; e.g. with 5 pages, page
        // indices 0 to 3.
        if (getCurrentPage() >= 0 && getCurrentPage() < getPageCount() - 1) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        // Backward scrolling is offered only from page 1 up to the last page, never from the first
        // page.
        if (getCurrentPage() > 0 && getCurrentPage() < getPageCount()) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        PdfLog.d("PSPDF.PVAccessibilityDel", "[POPULATE] %s", event.toString());

        Lock documentReadLock = documentModel.getLock();
        // tryLock does not wait: if the document lock is taken, the event goes out without page
        // text rather than blocking the UI thread.
        if (!documentReadLock.tryLock()) {
            // The document is busy; skip adding the page text.
            return;
        }

        try {
            String text = documentModel.getPageText(pageIndex);
            if (!TextUtils.isEmpty(text)) {
                event.getText().add(text);
            }
        } finally {
            // Unlocked in finally so an exception from reading the text cannot leave the document
            // locked.
            documentReadLock.unlock();
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Actions handled by the base delegate win; scroll actions are handled here only if it
        // declined them.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                // Checks the page bounds again because the current page may have changed since the
                // node info was built.
                if (getCurrentPage() >= 0 && getCurrentPage() < getPageCount() - 1) {
                    documentView.scrollToNextPage(true);
                    return true;
                }
                break;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                if (getCurrentPage() > 0 && getCurrentPage() < getPageCount()) {
                    documentView.scrollToPreviousPage(true);
                    return true;
                }
                break;
        }

        return false;
    }
}
