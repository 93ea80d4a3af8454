package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.domain.eom.archive.repository.EomArchiveRepository;
import nl.pellatix.network.api.edition.FetchEomArchiveApi;

/**
 * Binds the archive repository type to whatever the module builds from the fetch API.
 */
public abstract class RepositoryModule_ProvideEomArchiveRepositoryFactory implements Factory<EomArchiveRepository> {
    public static EomArchiveRepository provideEomArchiveRepository(FetchEomArchiveApi fetchEomArchiveApi) {
        // Construction lives in the module singleton; this method adds no behaviour beyond the
        // null check.
        EomArchiveRepository provideEomArchiveRepository = RepositoryModule.INSTANCE.provideEomArchiveRepository(fetchEomArchiveApi);
        // A null result raises an exception here instead of reaching archive consumers.
        Preconditions.checkNotNullFromProvides(provideEomArchiveRepository);
        return provideEomArchiveRepository;
    }
}
