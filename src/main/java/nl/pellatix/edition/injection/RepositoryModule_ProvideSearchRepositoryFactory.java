package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.search.data.datasource.remote.SearchApi;
import nl.pellatix.edition.search.domain.repository.SearchRepository;

/**
 * Binds the search repository to an implementation built from the remote search API.
 */
public abstract class RepositoryModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
    public static SearchRepository provideSearchRepository(SearchApi searchApi) {
        // All construction logic lives in the module singleton.
        SearchRepository provideSearchRepository = RepositoryModule.INSTANCE.provideSearchRepository(searchApi);
        // A null repository is rejected here with an exception.
        Preconditions.checkNotNullFromProvides(provideSearchRepository);
        return provideSearchRepository;
    }
}
