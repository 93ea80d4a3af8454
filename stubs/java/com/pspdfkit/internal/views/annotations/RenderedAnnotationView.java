// Stand-in for the PDF SDK's RenderedAnnotationView (internal): an annotation view that shows the annotation rendered into
// a bitmap of the view's size, placed over the annotation's bounding box on the page; called members only.
package com.pspdfkit.internal.views.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.annotations.AnnotationRenderer;
import com.pspdfkit.internal.utilities.DocumentHelper;
import com.pspdfkit.internal.utilities.recycler.Recyclable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RenderedAnnotationView extends FrameLayout implements AnnotationView<Annotation>, Recyclable {
    @NonNull private final PdfDocument document;
    @NonNull private final ImageView imageView;
    @NonNull private final Matrix pdfToView = new Matrix();
    @NonNull private final List<OnReadyForDisplayListener<Annotation>> readyListeners = new ArrayList<>();
    @Nullable private Annotation annotation;
    @Nullable private Bitmap bitmap;
    @Nullable private Disposable rendering;

    public RenderedAnnotationView(@NonNull Context context, @NonNull PdfConfiguration configuration, @NonNull PdfDocument document) {
        super(context);
        this.document = document;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    @Override
    public Annotation getAnnotation() {
        return annotation;
    }

    @Override
    public void setAnnotation(@Nullable Annotation annotation) {
        this.annotation = annotation;
        refreshBoundingBox();
        refresh();
    }

    @Override
    public int getApproximateMemoryUsage() {
        return bitmap != null ? bitmap.getByteCount() : 0;
    }

    @NonNull
    @Override
    public android.view.View asView() {
        return this;
    }

    /** Renders the annotation into a bitmap of the view's size; the result arrives in {@link #onRenderedBitmapReady}. */
    @Override
    public void refresh() {
        if (rendering != null) rendering.dispose();
        final Annotation current = annotation;
        final int width = getLayoutParams() != null ? getLayoutParams().width : 0;
        final int height = getLayoutParams() != null ? getLayoutParams().height : 0;
        if (current == null || !current.isAttached() || width <= 0 || height <= 0) return;
        rendering = AnnotationRenderer.renderAnnotation(DocumentHelper.toInternalDocument(document), current,
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), new PageRenderConfiguration.Builder().build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRenderedBitmapReady, error -> { });
    }

    @UiThread
    public void onRenderedBitmapReady(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        for (OnReadyForDisplayListener<Annotation> listener : new ArrayList<>(readyListeners)) {
            listener.onReadyForDisplay(this);
        }
        readyListeners.clear();
    }

    /** Places the view over the annotation's bounding box, mapped to view coordinates. */
    @Override
    public void refreshBoundingBox() {
        if (annotation == null) return;
        final RectF rect = new RectF(annotation.getBoundingBox());
        pdfToView.mapRect(rect);
        rect.sort();
        final LayoutParams params = new LayoutParams(Math.round(rect.width()), Math.round(rect.height()));
        params.leftMargin = Math.round(rect.left);
        params.topMargin = Math.round(rect.top);
        setLayoutParams(params);
    }

    @Override
    public void onPageViewUpdated(@NonNull Matrix pdfToView, float zoomScale) {
        this.pdfToView.set(pdfToView);
        refreshBoundingBox();
        refresh();
    }

    @Override
    public void addOnReadyForDisplayListener(@NonNull OnReadyForDisplayListener<Annotation> listener) {
        readyListeners.add(listener);
    }

    @Override
    public void recycle() {
        if (rendering != null) rendering.dispose();
        rendering = null;
        annotation = null;
        bitmap = null;
        imageView.setImageBitmap(null);
        readyListeners.clear();
    }
}
