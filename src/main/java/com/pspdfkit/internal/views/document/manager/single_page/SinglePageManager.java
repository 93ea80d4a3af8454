package com.pspdfkit.internal.views.document.manager.single_page;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.DocumentHolder;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.DocumentLayoutManager;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;

/**
 * Base for layouts that show one page at a time. Page sizes are scaled to the viewport when the
 * manager is built.
 */
public abstract class SinglePageManager extends DocumentLayoutManager {
    protected boolean fitToScreen;

    public SinglePageManager(@NonNull DocumentView documentView, int vWidth, int vHeight, float initialZoom, float minZoom, float maxZoom, int pageSpacing, boolean fitToScreen, @NonNull DocumentHolder document) {
        super(documentView, vWidth, vHeight, initialZoom, minZoom, maxZoom, pageSpacing, document);
        this.fitToScreen = fitToScreen;
        computePageSizes();
    }

    @Override
    public int getPairedPage(@IntRange int from) {
        // Single-page layouts never pair pages. -1 means "no partner".
        return -1;
    }

    @Override
    public void computePageSizes() {
        int pageCount = this.document.getPageCount();
        this.pageSizes = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            Size pageSize = this.document.getPageSize(i);
            float width = pageSize.width;
            float height = pageSize.height;
            // With fitToScreen the whole page fits in the viewport, otherwise only the width is
            // matched. For example, a 600x800 page in a 1200x1000 viewport gets ratio 1.25, giving
            // 750x1000, in fit mode, and ratio 2 otherwise.
            float ratio = this.fitToScreen ? Math.min(this.viewportWidth / width, this.viewportHeight / height) : this.viewportWidth / width;
            float newWidth = width * ratio;
            float newHeight = height * ratio;
            PdfLog.d("LOG_TAG", "Page %d: %f x %f, new: %f x %f, ratio: %f", Integer.valueOf(i), Float.valueOf(width), Float.valueOf(height), Float.valueOf(newWidth), Float.valueOf(newHeight), Float.valueOf(ratio));
            this.pageSizes.add(new Size(newWidth, newHeight));
        }
    }
}
