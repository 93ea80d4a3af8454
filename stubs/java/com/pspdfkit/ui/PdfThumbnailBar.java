// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfThumbnailBar: a scrollable row of page thumbnails; tapping one
// selects that page.
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.utils.Size;

public class PdfThumbnailBar extends HorizontalScrollView {
    /** Called when a thumbnail is tapped. */
    public interface OnPageChangedListener {
        void onPageChanged(@NonNull PdfThumbnailBar thumbnailBar, int pageIndex);
    }

    private final LinearLayout row;
    @Nullable private PdfDocument document;
    @Nullable private OnPageChangedListener listener;
    private int thumbnailHeight = 300;
    @ColorInt private int selectedBorderColor = Color.DKGRAY;
    private int selectedPage;

    public PdfThumbnailBar(@NonNull Context context) {
        super(context);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setDocument(@Nullable PdfDocument document) {
        this.document = document;
        rebuild();
    }

    public void setOnPageChangedListener(@Nullable OnPageChangedListener listener) { this.listener = listener; }

    public void setThumbnailHeight(int height) {
        thumbnailHeight = height;
        rebuild();
    }

    public int getThumbnailHeight() { return thumbnailHeight; }

    public void setSelectedThumbnailBorderColor(@ColorInt int color) {
        selectedBorderColor = color;
        row.invalidate();
    }

    public void setSelectedPage(int pageIndex) {
        selectedPage = pageIndex;
        for (int i = 0; i < row.getChildCount(); i++) row.getChildAt(i).invalidate();
    }

    public int getSelectedPage() { return selectedPage; }

    private void rebuild() {
        row.removeAllViews();
        if (document == null) return;
        int gap = Math.max(1, thumbnailHeight / 20);
        for (int i = 0; i < document.getPageCount(); i++) {
            Size size = document.getPageSize(i);
            int width = size.height > 0 ? Math.round(thumbnailHeight * size.width / size.height) : thumbnailHeight;
            PageThumbnail thumbnail = new PageThumbnail(getContext(), i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, thumbnailHeight);
            params.setMargins(gap, gap, gap, gap);
            row.addView(thumbnail, params);
        }
    }

    private final class PageThumbnail extends View {
        private final int pageIndex;
        private final Paint paint = new Paint();

        PageThumbnail(Context context, int pageIndex) {
            super(context);
            this.pageIndex = pageIndex;
            setContentDescription(String.valueOf(pageIndex + 1));
            setOnClickListener(v -> {
                setSelectedPage(pageIndex);
                if (listener != null) listener.onPageChanged(PdfThumbnailBar.this, pageIndex);
            });
        }

        /**
         * Only a white page with a border is drawn, thicker and in the selected color for the
         * selected page; the real thumbnail bar renders each page's content.
         */
        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(pageIndex == selectedPage ? 6 : 1);
            paint.setColor(pageIndex == selectedPage ? selectedBorderColor : Color.LTGRAY);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
