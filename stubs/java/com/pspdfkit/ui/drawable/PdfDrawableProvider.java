// Stand-in for the PDF SDK's com.pspdfkit.ui.drawable.PdfDrawableProvider: supplies drawables for pages and tells its
// observers when they change.
package com.pspdfkit.ui.drawable;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PageObjectProvider;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PdfDrawableProvider extends PageObjectProvider {
    /** Notified when the drawables of a provider change. */
    public interface DrawableProviderObserver {
        void onDrawablesChanged(@NonNull PdfDrawableProvider drawableProvider);

        void onDrawablesChanged(@NonNull PdfDrawableProvider drawableProvider, int pageIndex);
    }

    private final List<DrawableProviderObserver> observers = new CopyOnWriteArrayList<>();

    @Nullable
    public abstract List<? extends PdfDrawable> getDrawablesForPage(@NonNull Context context, @NonNull PdfDocument document, int pageIndex);

    /** The drawables of a page, one by one, from {@link #getDrawablesForPage}. */
    @NonNull
    public Observable<PdfDrawable> getDrawablesForPageAsync(@NonNull Context context, @NonNull PdfDocument document, int pageIndex) {
        return Observable.defer(() -> {
            List<? extends PdfDrawable> drawables = getDrawablesForPage(context, document, pageIndex);
            return drawables == null ? Observable.<PdfDrawable>empty() : Observable.<PdfDrawable>fromIterable(drawables);
        });
    }

    public void registerDrawableProviderObserver(@NonNull DrawableProviderObserver observer) { observers.add(observer); }

    public void unregisterDrawableProviderObserver(@NonNull DrawableProviderObserver observer) { observers.remove(observer); }

    public void notifyDrawablesChanged() {
        for (DrawableProviderObserver observer : observers) observer.onDrawablesChanged(this);
    }

    public void notifyDrawablesChanged(int pageIndex) {
        for (DrawableProviderObserver observer : observers) observer.onDrawablesChanged(this, pageIndex);
    }
}
