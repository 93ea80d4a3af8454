package com.pspdfkit.internal.views.page.subview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.rx.SimpleSingleObserver;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;
import com.pspdfkit.internal.utilities.threading.ThreadingHelpersKt;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subview that renders the drawables of its {@link PdfDrawableProvider}s on the page.
 */
public class DrawableSubview extends PageView.Subview implements PdfDrawableProvider.DrawableProviderObserver {

    /** Transformation matrix for current page view. */
    @NonNull
    private final Matrix pdfToViewTransformation = new Matrix();

    /** All drawables sorted by drawable provider. */
    @NonNull
    private final Map<PdfDrawableProvider, List<? extends PdfDrawable>> drawableProviders = new HashMap<>();

    @Nullable
    private Disposable drawableProviderDisposable;

    /**
     * Creates a new subview to render drawable providers.
     *
     * @param pageView The parent view that renders this subview.
     */
    public DrawableSubview(final PageView pageView) {
        super(pageView);
        pageView.getPdfToPageViewTransformation(pdfToViewTransformation);
    }

    /** Sets up current drawable providers. */
    @MainThread
    public void setDrawableProviders(@NonNull List<PdfDrawableProvider> drawableProvidersList) {
        // The state is read into a local so that the background callables keep the page and
        // document as they were at this call.
        final PageLayout.State state = this.state;
        if (state == null) {
            return;
        }
        ThreadingHelpersKt.ensureUiThread("Page drawables touched from non-main thread.");

        // Old providers are unregistered and their load cancelled before new ones start, so stale
        // results cannot be added to the map.
        clearDrawableProviders();
        drawableProviderDisposable = RxJavaUtils.safelyDispose(drawableProviderDisposable);

        final List<Observable<Pair<PdfDrawableProvider, List<? extends PdfDrawable>>>> observables =
            new ArrayList<>();

        for (final PdfDrawableProvider drawableProvider : drawableProvidersList) {
            observables.add(
                Observable
                    .fromCallable(
                        () -> {
                            // The observer is registered on the main thread once the result
                            // reaches the map, so clearDrawableProviders always unregisters it.
                            List<? extends PdfDrawable> fromProvider =
                                drawableProvider.getDrawablesForPage(
                                    pageView.getContext(), state.getDocument(), state.getPageIndex());
                            // A provider may return null; it is treated as having no drawables.
                            if (fromProvider == null) {
                                fromProvider = Collections.emptyList();
                            }
                            return fromProvider;
                        })
                    .<Pair<PdfDrawableProvider, List<? extends PdfDrawable>>>map(
                        pdfDrawables -> new Pair<>(drawableProvider, pdfDrawables))
                    .onErrorResumeNext(throwable -> Observable.empty()));
        }

        // concat queries the providers one at a time, in list order, on the io scheduler; the map
        // is written only on the main thread.
        drawableProviderDisposable =
            Observable.concat(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    pair -> {
                        for (PdfDrawable drawable : pair.second) {
                            // The matrix is the one last captured; it is refreshed only by
                            // updateView or the constructor.
                            drawable.updatePdfToViewTransformation(pdfToViewTransformation);
                            drawable.setCallback(pageView);
                        }
                        // A provider that throws is skipped, so later providers are still loaded.
                        drawableProviders.put(pair.first, pair.second);
                        pair.first.registerDrawableProviderObserver(DrawableSubview.this);
                        pageView.invalidate();
                    });
    }

    /** Removes all previously added drawable providers. */
    @MainThread
    private void clearDrawableProviders() {
        ThreadingHelpersKt.ensureUiThread("Page drawables touched from non-main thread.");

        drawableProviderDisposable = RxJavaUtils.safelyDispose(drawableProviderDisposable);

        for (PdfDrawableProvider drawableProvider : drawableProviders.keySet()) {
            drawableProvider.unregisterDrawableProviderObserver(this);
        }

        drawableProviders.clear();
        // Invalidates so that removed drawables disappear from the screen.
        pageView.invalidate();
    }

    @MainThread
    @Override
    public boolean draw(Canvas canvas) {
        ThreadingHelpersKt.ensureUiThread("Page drawables touched from non-main thread.");

        for (List<? extends PdfDrawable> pageDrawables : drawableProviders.values()) {
            for (PdfDrawable drawable : pageDrawables) {
                drawable.draw(canvas);
            }
        }
        // Always true, even when there are no drawables.
        return true;
    }

    @MainThread
    @Override
    public void updateView() {
        ThreadingHelpersKt.ensureUiThread("Page drawables touched from non-main thread.");

        pageView.getPdfToPageViewTransformation(pdfToViewTransformation);

        for (List<? extends PdfDrawable> pageDrawables : drawableProviders.values()) {
            for (PdfDrawable pageDrawable : pageDrawables) {
                pageDrawable.updatePdfToViewTransformation(pdfToViewTransformation);
            }
        }
    }

    @MainThread
    @Override
    public void recycle() {
        super.recycle();
        clearDrawableProviders();
    }

    /** Returns true if this Drawable instance is managed by this {@link DrawableSubview} instance. */
    public boolean managesDrawable(Drawable drawable) {
        ThreadingHelpersKt.ensureUiThread("Page drawables touched from non-main thread.");

        for (List<? extends PdfDrawable> pageDrawables : drawableProviders.values()) {
            for (Drawable pageDrawable : pageDrawables) {
                // Compared by identity, not by equals.
                if (pageDrawable == drawable) {
                    return true;
                }
            }
        }

        // no match
        return false;
    }

    @Override
    public void onDrawablesChanged(@NonNull PdfDrawableProvider drawableProvider) {
        if (state == null) {
            return;
        }

        // The result of this subscription is not kept, so recycle cannot cancel it and it may
        // write into the map after clearing.
        drawableProvider
            .getDrawablesForPageAsync(pageView.getContext(), state.getDocument(), state.getPageIndex())
            .doOnNext(
                pdfDrawable -> {
                    pdfDrawable.setCallback(pageView);
                    pdfDrawable.updatePdfToViewTransformation(pdfToViewTransformation);
                })
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new SimpleSingleObserver<List<? extends PdfDrawable>>() {
                    @Override
                    public void onSuccess(@NonNull List<? extends PdfDrawable> pdfDrawables) {
                        drawableProviders.put(drawableProvider, pdfDrawables);
                        pageView.invalidate();
                    }
                });
    }

    @Override
    public void onDrawablesChanged(
        @NonNull PdfDrawableProvider drawableProvider, final @IntRange int pageIndex) {
        // Changes on other pages are ignored, and so are changes while unbound.
        if (state == null || pageIndex != state.getPageIndex()) {
            return;
        }

        onDrawablesChanged(drawableProvider);
    }
}
