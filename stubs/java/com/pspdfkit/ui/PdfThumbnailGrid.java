// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfThumbnailGrid: an overview of all pages in a grid; tapping a page
// reports it to the page click listeners.
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.utils.Size;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PdfThumbnailGrid extends ScrollView {
    /** Called when a page of the grid is tapped. */
    public interface OnPageClickListener {
        void onPageClick(@NonNull PdfThumbnailGrid thumbnailGrid, int pageIndex);
    }

    private static final int COLUMNS = 3;
    private final GridLayout grid;
    private final List<OnPageClickListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable private PdfDocument document;

    public PdfThumbnailGrid(@NonNull Context context) {
        super(context);
        grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        addView(grid);
        setVisibility(View.GONE);
    }

    public void setDocument(@Nullable PdfDocument document) {
        this.document = document;
        grid.removeAllViews();
        if (document == null) return;
        int width = Math.max(1, getResources().getDisplayMetrics().widthPixels / COLUMNS);
        // Each page is a TextView with its page number on white, where the real grid shows
        // rendered page thumbnails.
        for (int i = 0; i < document.getPageCount(); i++) {
            final int pageIndex = i;
            Size size = document.getPageSize(i);
            TextView page = new TextView(getContext());
            page.setText(String.valueOf(i + 1));
            page.setBackgroundColor(Color.WHITE);
            page.setOnClickListener(v -> {
                for (OnPageClickListener listener : listeners) listener.onPageClick(this, pageIndex);
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width - 16;
            params.height = size.width > 0 ? Math.round((width - 16) * size.height / size.width) : width;
            params.setMargins(8, 8, 8, 8);
            grid.addView(page, params);
        }
    }

    public void addOnPageClickListener(@NonNull OnPageClickListener listener) { listeners.add(listener); }

    public void removeOnPageClickListener(@NonNull OnPageClickListener listener) { listeners.remove(listener); }

    public void show() { setVisibility(View.VISIBLE); }

    public void hide() { setVisibility(View.GONE); }

    public boolean isDisplayed() { return getVisibility() == View.VISIBLE; }
}
