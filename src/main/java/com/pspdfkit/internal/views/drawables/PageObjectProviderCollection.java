package com.pspdfkit.internal.views.drawables;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.ListenerCollection;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.rx.Instantiator;
import com.pspdfkit.ui.PageObjectProvider;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.processors.BehaviorProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A special class for providing PSPDFKit objects belonging to a page.
 * <p>
 * Important: The Observables this class provides return a new list every time
 */
public class PageObjectProviderCollection<T extends PageObjectProvider> {

    /**
     * Starts with a signal so new subscribers get the current list at once; each add or remove
     * emits another.
     */
    @NonNull private final BehaviorProcessor<Instantiator> update = BehaviorProcessor.createDefault(Instantiator.create());
    @NonNull private final Scheduler backgroundScheduler;

    /**
     * Every change to the providers pushes a signal, which makes every observer build a new list.
     */
    @NonNull private final ListenerCollection<T> pageObjectProviders = new ListenerCollection<>(change -> update.onNext(Instantiator.create()));

    /**
     * Creates a new PageObjectProvider collection that uses the {@link Schedulers#computation()} scheduler for its Observables.
     */
    public PageObjectProviderCollection() {
        this(Schedulers.computation());
    }

    /**
     * Creates a new PageObjectProvider collection with the given {@link Scheduler}.
     *
     * @param backgroundScheduler The scheduler that will be used for the Observables provided from this class
     */
    public PageObjectProviderCollection(@NonNull final Scheduler backgroundScheduler) {
        this.backgroundScheduler = backgroundScheduler;
    }

    /**
     * Adds a page object provider to the list of providers.
     *
     * @param pageObjectProvider The provider to add.
     */
    public void addProvider(@NonNull final T pageObjectProvider) {
        Preconditions.requireArgumentNotNull(pageObjectProvider, "provider");

        pageObjectProviders.add(pageObjectProvider);
    }

    /**
     * Removes a page object provider from the list of providers.
     *
     * @param pageObjectProvider The provider to remove.
     */
    public void removeProvider(@NonNull final T pageObjectProvider) {
        Preconditions.requireArgumentNotNull(pageObjectProvider, "provider");

        pageObjectProviders.remove(pageObjectProvider);
    }

    /**
     * Builds and returns an observable that returns the providers for the given page.
     * <p>
     * Important: The observable will return a new List each time.
     *
     * @param pageIndex The index that the provider should provide objects for
     * @return An observable that provides all interested providers.
     */
    @NonNull public Observable<List<T>> observeProvidersForPage(@IntRange final int pageIndex) {
        // The page filter runs again on each change, on the background scheduler.
        return update.toObservable()
                .map(getProvidersForPage(pageIndex))
                .subscribeOn(backgroundScheduler);
    }

    /**
     * Returns an observable that returns all providers.
     * <p>
     * Important: The observable will return a new List each time.
     *
     * @return An observable that provides all providers.
     */
    @NonNull public Observable<List<T>> observeAllProviders() {
        return update.toObservable()
                .map(getProviders())
                .subscribeOn(backgroundScheduler);
    }

    @NonNull private Function<Instantiator, List<T>> getProviders() {
        // Copies the providers so callers never hold the live collection.
        return signal -> new ArrayList<>(pageObjectProviders.get());
    }

    @NonNull private Function<Instantiator, List<T>> getProvidersForPage(@IntRange final int pageIndex) {
        return signal -> {
            final List<T> list = new ArrayList<>();
            for (T provider : pageObjectProviders) {
                final Set<Integer> filteredPages = provider.getFilteredPages();
                // The sentinel is compared by identity: only that exact set means "all pages"; any
                // other set, even empty, is a filter.
                if (filteredPages == PdfDrawableProvider.NO_FILTERED_PAGES || filteredPages.contains(pageIndex)) {
                    list.add(provider);
                }
            }
            return list;
        };
    }
}
