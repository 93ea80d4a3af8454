package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.repositories.DownloadRepository;
import nl.pellatix.network.api.download.DownloadFileApi;

/**
 * Callers use the static method, so the class itself is never instantiated.
 */
public abstract class RepositoryModule_ProvideDownloadRepositoryFactory implements Factory<DownloadRepository> {
    public static DownloadRepository provideDownloadRepository(DownloadFileApi downloadFileApi) {
        // The file API is passed straight through; the module decides how the repository uses it.
        DownloadRepository provideDownloadRepository = RepositoryModule.INSTANCE.provideDownloadRepository(downloadFileApi);
        // Fails fast if the module returns null rather than letting null spread into the graph.
        Preconditions.checkNotNullFromProvides(provideDownloadRepository);
        return provideDownloadRepository;
    }
}
