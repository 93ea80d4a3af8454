package com.pspdfkit.internal.views.document.manager.single_page;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.document.PageIndexConverter;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;

public abstract class SinglePageLayoutManager extends LayoutManager {

    protected boolean fitToScreen;

    public SinglePageLayoutManager(@NonNull DocumentView documentView, int screenWidth, int screenHeight,
                            float defaultZoomScale, float minZoomScale,
                            float maxZoomScale, int pageSpacing, boolean fitToScreen,
                            @NonNull final PageIndexConverter pageIndexConverter) {
        super(documentView, screenWidth, screenHeight, defaultZoomScale, minZoomScale, maxZoomScale, pageSpacing, pageIndexConverter);
        this.fitToScreen = fitToScreen;

        // Runs inside the constructor, so fitToScreen must be assigned before this call for the
        // sizes to use the right mode.
        initPageSizes();
    }

    /**
     * Create a list of page sizes for the layout. The size scales
     * depending on fitToScreen, which means that it doesn't take the
     * document scale in count.
     */
    @Override
    public void initPageSizes() {
        int pageCount = document.getPageCount();
        // The list is rebuilt from scratch, one entry per document page and in page order, so
        // lookups by page index stay valid after a re-init.
        pageSizes = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            final Size originalSize = document.getPageSize(i);
            float scale;
            if (fitToScreen) {
                // Scale so the whole page fits the screen, limited by the tighter axis; e.g. a
                // 600x800 page on a 1200x1200 screen gets min(2.0, 1.5) = 1.5, giving 900x1200.
                scale = Math.min(screenWidth / originalSize.width, screenHeight / originalSize.height);
            } else {
                // Without fit-to-screen only the width is matched, so a tall page can end up
                // taller than the screen and is scrolled vertically.
                scale = screenWidth / originalSize.width;
            }
            float newWidth = originalSize.width * scale;
            float newHeight = originalSize.height * scale;
            PdfLog.d("LOG_TAG", "Page %d: %f x %f, new: %f x %f, ratio: %f", i, originalSize.width, originalSize.height, newWidth, newHeight, scale);
            pageSizes.add(new Size(newWidth, newHeight));
        }
    }

    /**
     * Pages in this layout stand alone, so -1 signals that a page has no sibling.
     */
    @Override
    public int getSiblingPageIndex(@IntRange int pageIndex) {
        // NOOP
        return -1;
    }
}
