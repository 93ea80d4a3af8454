package com.pspdfkit.internal.views.drawables;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.ListenerCollection;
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
 * A registry for the {@link PageObjectProvider}. This registry keeps a list
 * of providers and is able to notify observers on its dataset changes.
 */
public class DrawableProviderRegistry<T extends PageObjectProvider> {

    /**
     * Each emission carries only a fresh Instantiator as a change signal; the mappers read the
     * current providers when it arrives.
     */
    @NonNull
    private final BehaviorProcessor<Instantiator> subject = BehaviorProcessor.createDefault(Instantiator.create());

    @NonNull
    private final Scheduler scheduler;

    @NonNull
    private final ListenerCollection<T> providers = new ListenerCollection<>(changed -> subject.onNext(Instantiator.create()));

    public DrawableProviderRegistry(@NonNull Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public DrawableProviderRegistry() {
        this(Schedulers.computation());
    }

    /**
     * Add a provider to this registry.
     */
    public void addProvider(@NonNull T provider) {
        Preconditions.requireArgumentNotNull(provider, "provider");
        providers.add(provider);
    }

    /**
     * Remove a provider from this registry.
     */
    public void removeProvider(@NonNull T provider) {
        Preconditions.requireArgumentNotNull(provider, "provider");
        providers.remove(provider);
    }

    public Observable<List<T>> observeProviders() {
        // A BehaviorProcessor replays its latest value, so new subscribers get the current
        // providers at once.
        return subject.toObservable().map(createAllProvidersMapper()).subscribeOn(scheduler);
    }

    public Observable<List<T>> observeProvidersForPage(@IntRange int pageIndex) {
        return subject.toObservable().map(createPageFilterMapper(pageIndex)).subscribeOn(scheduler);
    }

    @NonNull
    private Function<Instantiator, List<T>> createPageFilterMapper(@IntRange int pageIndex) {
        return instantiator -> {
            List<T> filteredProviders = new ArrayList<>();
            for (T provider : providers) {
                final Set<Integer> filteredPages = provider.getFilteredPages();
                // Compared by identity: only the exact NO_FILTERED_PAGES instance means all pages.
                // Any other set limits the provider to the pages it contains.
                if (filteredPages != PdfDrawableProvider.NO_FILTERED_PAGES && !filteredPages.contains(pageIndex)) {
                    continue;
                }
                filteredProviders.add(provider);
            }
            return filteredProviders;
        };
    }

    @NonNull
    private Function<Instantiator, List<T>> createAllProvidersMapper() {
        // Returns a new list so subscribers never hold the registry's live collection.
        return instantiator -> new ArrayList<>(providers.get());
    }
}
