package com.pspdfkit.internal.views.page.subview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Subview responsible for retrieving and rendering a list of all text blocks on a given page. This
 * should only be used when debugging.
 *
 * <p>Instantiate this on the {@link PageView} where we wish to show the text blocks, and then call
 * {@link #loadTextBlocks()} when a state is ready.
 */
public final class TextBlocksSubview extends PageView.Subview {
    /**
     * One text rectangle in PDF coordinates, plus its rectangle in view coordinates for drawing;
     * the view rectangle stays empty until updateView runs.
     */
    public class TextBlock {
        private final RectF pageTextBlock;
        private final RectF pageTextBlockDrawRect;

        public TextBlock(final RectF pageTextBlock) {
            this.pageTextBlock = pageTextBlock;
            this.pageTextBlockDrawRect = new RectF();
        }

        private void draw(Canvas canvas) {
            canvas.drawRect(pageTextBlockDrawRect, debugPaint);
        }

        private void updateView() {
            TransformationUtils.convertPdfRectToViewRect(pageTextBlock, pageTextBlockDrawRect, pageToViewMatrix);
        }
    }

    /**
     * A single stroke paint shared by all instances, for debug outlines.
     */
    @NonNull
    private static final Paint debugPaint = new Paint();

    static {
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setColor(Color.RED);
    }

    private static final String LOG_TAG = "PSPDF.TextBlocksSubview";

    /** Transformation matrix for converting PDF points to {@link PageView} points. */
    @NonNull
    private Matrix pageToViewMatrix = new Matrix();

    /** Current page text blocks. */
    @NonNull
    private List<TextBlock> pageTextBlocks = new ArrayList<>();

    @Nullable
    private Disposable textBlocksDisposable;

    public TextBlocksSubview(final PageView pageView) {
        super(pageView);
    }

    /** Gets the page's text blocks sequentially (one at a time). */
    private static Observable<RectF> getPageTextBlocks(
        @NonNull final InternalPdfDocument document, @IntRange final int pageIndex) {
        // defer delays reading the text rects until subscription, so the work runs on the metadata
        // scheduler and not on the caller.
        return Observable.defer(() -> Observable.fromIterable(document.getPageTextRects(pageIndex)));
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (pageTextBlocks.isEmpty()) {
            return false;
        }
        for (TextBlock textBlock : pageTextBlocks) {
            textBlock.draw(canvas);
        }
        return true;
    }

    @Override
    public void updateView() {
        // Skip if there are no text blocks.
        if (pageTextBlocks.isEmpty()) {
            // Skipping here also leaves the matrix stale, but drawing does nothing while the list
            // is empty.
            return;
        }
        // Replaces the field with a new matrix instead of filling it, so TextBlock.updateView
        // reads this new matrix through the outer field.
        pageToViewMatrix = pageView.getPdfToPageViewTransformation();

        for (TextBlock textBlock : pageTextBlocks) {
            textBlock.updateView();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        textBlocksDisposable = RxJavaUtils.safelyDispose(textBlocksDisposable);
        pageTextBlocks.clear();
    }

    /** Load the text blocks for the currently bound page. */
    public void loadTextBlocks() {
        if (state == null) {
            throw new IllegalStateException(
                "Trying to load text blocks in TextBlocksSubview"
                    + " while the State is not initialized, meaning that the view was never bound to the page,"
                    + " or already recycled.");
        }
        // Clearing first means a failed or cancelled reload leaves nothing drawn, not old blocks.
        pageTextBlocks.clear();
        // The return value is dropped, but the field is overwritten at once below.
        RxJavaUtils.safelyDispose(textBlocksDisposable);
        textBlocksDisposable =
            getPageTextBlocks(state.getDocument(), state.getPageIndex())
                .toList()
                .map(
                    textBlocksRect -> {
                        final List<TextBlock> textBlocks = new ArrayList<>();
                        for (RectF rect : textBlocksRect) {
                            textBlocks.add(new TextBlock(rect));
                        }
                        return textBlocks;
                    })
                .subscribeOn(state.getDocument().getMetadataScheduler(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    loadedTextBlocks -> {
                        // The list is swapped on the main thread, so draw never sees a list being
                        // filled.
                        this.pageTextBlocks = loadedTextBlocks;
                        // New blocks have empty draw rects until updateView converts them.
                        updateView();
                        ViewCompat.postInvalidateOnAnimation(pageView);
                    },
                    (e) -> {
                        PdfLog.e(LOG_TAG, e, "Could not load text information of a page.");
                        pageTextBlocks.clear();
                    });
    }
}
