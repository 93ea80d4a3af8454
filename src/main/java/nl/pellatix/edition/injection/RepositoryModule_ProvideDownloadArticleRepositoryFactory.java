package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.DownloadArticleRepository;
import nl.pellatix.network.api.article.DownloadArticleApi;

/**
 * Abstract factory whose only member is a static provider; the DI graph can call it directly
 * instead of building an instance.
 */
public abstract class RepositoryModule_ProvideDownloadArticleRepositoryFactory implements Factory<DownloadArticleRepository> {
    public static DownloadArticleRepository provideDownloadArticleRepository(DownloadArticleApi downloadArticleApi) {
        // Creation is delegated to the module singleton, so any wiring change belongs there, not
        // here.
        DownloadArticleRepository provideDownloadArticleRepository = RepositoryModule.INSTANCE.provideDownloadArticleRepository(downloadArticleApi);
        // A null from the module throws at this point, so consumers never receive a null
        // repository.
        Preconditions.checkNotNullFromProvides(provideDownloadArticleRepository);
        return provideDownloadArticleRepository;
    }
}
